package ir.dradevo.kilid.service.exception

import java.io.IOException

/** A request that could not be signed for the bank; OkHttp reports it to the caller as a failed call. */
class AutorizationException(message: String) : IOException(message)
