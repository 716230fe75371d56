"""The app's video-info module: yt-dlp's metadata for a page, as the JSON text VideoInfoFetcher parses."""
import json

import yt_dlp

FORMAT_FIELDS = ("format_id", "format", "filesize", "height", "vcodec", "acodec", "url", "ext",
                 "protocol", "format_note")


def get_video_info(url):
    # compat_opts no-certifi: the system trust store, which honours SSL_CERT_FILE.
    options = {"quiet": True, "no_warnings": True, "noplaylist": True, "skip_download": True,
               "compat_opts": ["no-certifi"]}
    with yt_dlp.YoutubeDL(options) as ydl:
        info = ydl.extract_info(url, download=False)
    # Missing values are left out, so the parsers fall back to their defaults.
    formats = [{key: f[key] for key in FORMAT_FIELDS if f.get(key) is not None}
               for f in info.get("formats") or [info]]
    video = {key: info[key] for key in ("title", "thumbnail", "id") if info.get(key) is not None}
    video["formats"] = formats
    return json.dumps(video)
