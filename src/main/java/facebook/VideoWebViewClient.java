/*
 * After each page load, injects a script into the activity's WebView that puts a round button over
 * each video element. When a button is clicked, the script works out a video page URL and passes
 * it to copyVideoUrl on a global named AndroidApp, or calls showToast on it if no URL is found.
 * The script stays active on the page: a mutation observer and a two-second timer rescan for new
 * videos, and a WeakSet keeps any video from getting a second button.
 */
package facebook;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import intrinsics.Checks;

import video.mate.downloader.videomate.ui.FacebookActivity;

/**
 * Needs the activity's webView to be set before the first page finishes, because injection reads
 * it at that point.
 */
public final class VideoWebViewClient extends WebViewClient {
    /**
     * The WebView is read from this activity on each page finish, not captured here, so the client
     * always uses the activity's current view.
     */
    public final FacebookActivity activity;

    public VideoWebViewClient(FacebookActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Runs for every finished load. The script is injected again each time because a newly loaded
     * document starts without the style, buttons, observer or timer.
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        // The base class is called first so its default handling still runs before the injection.
        super.onPageFinished(view, url);
        WebView webView = this.activity.webView;
        // A null webView means the activity's property was never set. The helper is expected to
        // throw, and the throw null ensures this branch never goes on to inject even if the helper
        // returns.
        if (webView == null) {
            Checks.throwUninitializedPropertyAccessException("webView");
            throw null;
        } else {
            // Injects a download button over every video on the page
            String script = "(function() {\n    // Track which videos already have buttons\n    const processedVideos = new WeakSet();\n    \n    // CSS for the button\n    const style = document.createElement('style');\n    style.textContent = `\n        .video-url-extractor-btn {\n            position: absolute !important;\n            top: 8px !important;\n            right: 8px !important;\n            width: 42px !important;\n            height: 42px !important;\n            background-color: #FF0000 !important;\n            border-radius: 50% !important;\n            border: 2px solid white !important;\n            cursor: pointer !important;\n            z-index: 99999 !important;\n            display: flex !important;\n            align-items: center !important;\n            justify-content: center !important;\n            box-shadow: 0 2px 8px rgba(0,0,0,0.3) !important;\n            transition: transform 0.2s, background-color 0.3s !important;\n        }\n        \n        .video-url-extractor-btn:hover {\n            transform: scale(1.1) !important;\n        }\n        \n        .video-url-extractor-btn:active {\n            transform: scale(0.95) !important;\n        }\n        \n        .video-url-extractor-btn.copied {\n            background-color: #00C851 !important;\n        }\n        \n        .video-url-extractor-btn svg {\n            width: 16px !important;\n            height: 16px !important;\n            fill: white !important;\n        }\n        \n        .video-container-wrapper {\n            position: relative !important;\n        }\n        \n        @keyframes checkmark {\n            0% { transform: scale(0) rotate(0deg); }\n            50% { transform: scale(1.2) rotate(180deg); }\n            100% { transform: scale(1) rotate(360deg); }\n        }\n        \n        .checkmark-animation {\n            animation: checkmark 0.5s ease-in-out !important;\n        }\n    `;\n    document.head.appendChild(style);\n    \n    // Function to find the video URL from a video element\n    function findVideoUrl(videoElement) {\n        let element = videoElement;\n        let url = window.location.href;\n        \n        // Try to find parent link\n        for (let i = 0; i < 10; i++) {\n            if (!element) break;\n            \n            // Check for data attributes that might contain video ID\n            if (element.hasAttribute('data-video-id')) {\n                const videoId = element.getAttribute('data-video-id');\n                return 'https://www.facebook.com/watch/?v=' + videoId;\n            }\n            \n            // Check for links in parent elements\n            const links = element.querySelectorAll('a[href*=\"/watch/\"], a[href*=\"/videos/\"], a[href*=\"v=\"]');\n            if (links.length > 0) {\n                const href = links[0].href;\n                if (href.includes('facebook.com')) {\n                    return href.split('?')[0].split('&')[0];\n                }\n            }\n            \n            element = element.parentElement;\n        }\n        \n        // If on a video page, return current URL\n        if (url.includes('/watch/') || url.includes('/videos/') || url.includes('v=')) {\n            return url.split('?')[0];\n        }\n        \n        return null;\n    }\n    \n    // Function to create download arrow SVG\n    function createDownloadArrowSVG() {\n        const svg = document.createElementNS('http://www.w3.org/2000/svg', 'svg');\n        svg.setAttribute('viewBox', '0 0 24 24');\n        svg.innerHTML = '<path d=\"M12 16l-6-6h4V4h4v6h4l-6 6zm-6 2h12v2H6v-2z\"/>';\n        return svg;\n    }\n    \n    // Function to create checkmark SVG\n    function createCheckmarkSVG() {\n        const svg = document.createElementNS('http://www.w3.org/2000/svg', 'svg');\n        svg.setAttribute('viewBox', '0 0 24 24');\n        svg.setAttribute('class', 'checkmark-animation');\n        svg.innerHTML = '<path d=\"M9 16.17L4.83 12l-1.42 1.41L9 19 21 7l-1.41-1.41L9 16.17z\"/>';\n        return svg;\n    }\n    \n    // Function to add button to a video\n    function addButtonToVideo(video) {\n        if (processedVideos.has(video)) return;\n        processedVideos.add(video);\n        \n        // Find or create wrapper\n        let wrapper = video.parentElement;\n        if (!wrapper.classList.contains('video-container-wrapper')) {\n            const newWrapper = document.createElement('div');\n            newWrapper.className = 'video-container-wrapper';\n            video.parentNode.insertBefore(newWrapper, video);\n            newWrapper.appendChild(video);\n            wrapper = newWrapper;\n        }\n        \n        // Create button\n        const button = document.createElement('div');\n        button.className = 'video-url-extractor-btn';\n        button.appendChild(createDownloadArrowSVG());\n        \n        // Add click handler\n        button.addEventListener('click', function(e) {\n            e.preventDefault();\n            e.stopPropagation();\n            \n            const videoUrl = findVideoUrl(video);\n            if (videoUrl) {\n                // Send to Android\n                AndroidApp.copyVideoUrl(videoUrl);\n                \n                // Change to checkmark\n                button.classList.add('copied');\n                button.innerHTML = '';\n                button.appendChild(createCheckmarkSVG());\n                \n                // Revert back after 2 seconds\n                setTimeout(() => {\n                    button.classList.remove('copied');\n                    button.innerHTML = '';\n                    button.appendChild(createDownloadArrowSVG());\n                }, 2000);\n            } else {\n                AndroidApp.showToast('Could not find video URL');\n            }\n        });\n        \n        wrapper.appendChild(button);\n    }\n    \n    // Function to scan for videos\n    function scanForVideos() {\n        const videos = document.querySelectorAll('video');\n        videos.forEach(video => {\n            addButtonToVideo(video);\n        });\n    }\n    \n    // Initial scan\n    scanForVideos();\n    \n    // Set up MutationObserver to watch for new videos\n    const observer = new MutationObserver(function(mutations) {\n        scanForVideos();\n    });\n    \n    observer.observe(document.body, {\n        childList: true,\n        subtree: true\n    });\n    \n    // Also scan periodically (for dynamic content)\n    setInterval(scanForVideos, 2000);\n    \n})();";
            // On click, findVideoUrl climbs at most ten ancestors from the video. A data-video-id
            // attribute returns a watch URL built from that ID. Otherwise it takes the first link
            // inside whose href contains /watch/, /videos/ or v= and the site's domain, cut at the
            // first ? and &, so a link ending /videos/456?ref=x gives /videos/456. If neither is
            // found, a video-like page URL is used. A null result triggers showToast. On success
            // the button turns green with a checkmark for 2000 ms and then reverts.
            webView.evaluateJavascript(script, null);
        }
    }
}
