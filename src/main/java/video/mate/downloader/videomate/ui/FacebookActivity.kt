/*
 * Hosts a WebView set up for a mobile video page and loads the watch URL into it. Page scripts get
 * a VideoJsBridge under the name AndroidApp, navigation goes through VideoWebViewClient, and media
 * may autoplay. Back presses walk the WebView history before leaving the activity.
 */
package video.mate.downloader.videomate.ui

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import facebook.VideoJsBridge
import facebook.VideoWebViewClient
import androidx.appcompat.app.AppCompatActivity
import video.mate.downloader.R

class FacebookActivity : AppCompatActivity() {
    lateinit var webView: WebView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facebook)

        // The non-null assertion throws at once if the layout lacks this id, so the lateinit field
        // is set before onBackPressed can read it.
        webView = findViewById<WebView>(R.id.webView)!!

        // Configure WebView settings
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        webSettings.userAgentString =
            "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.120 Mobile Safari/537.36"

        // Add JavaScript interface
        webView.addJavascriptInterface(VideoJsBridge(this, this), "AndroidApp")

        webView.webViewClient = VideoWebViewClient(this)

        // Every mode opens the Facebook watch page
        val mode = intent.getStringExtra("MODE_KEY")

        when (mode) {
            "vid" -> {
                webView.loadUrl("https://www.facebook.com/watch")
            }
            "watch" -> {
                webView.loadUrl("https://www.facebook.com/watch")
            }
            else -> {
                webView.loadUrl("https://www.facebook.com/watch")
            }
        }

    }


    override fun onBackPressed() {
        // Only once the history is empty does the press fall through and finish the activity.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
