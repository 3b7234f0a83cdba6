package unnamed

import okhttp3.ResponseBody

/**
 * A server answer taken as it comes, without conversion: calls whose answer is only checked for
 * success, and downloads (attachments) read through byteStream().
 */
typealias GenericResponse = ResponseBody
