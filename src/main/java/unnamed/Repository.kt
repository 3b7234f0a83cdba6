package unnamed

import com.squareup.picasso.Downloader
import com.squareup.picasso.OkHttp3Downloader
import okhttp3.OkHttpClient

/** Loads the images that Picasso shows (avatars, attachments) through the app's HTTP client. */
class Repository(client: OkHttpClient) : Downloader by OkHttp3Downloader(client)
