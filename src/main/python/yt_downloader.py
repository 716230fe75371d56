"""The app's direct-download module: yt-dlp saves a page's video into a folder."""
import os

import yt_dlp


def download_video(url, output_dir, progress_cb, quality):
    def hook(status):
        if callable(progress_cb):
            progress_cb(status.get("_percent_str", ""))

    options = {"format": quality, "outtmpl": os.path.join(output_dir, "%(title)s.%(ext)s"),
               "quiet": True, "no_warnings": True, "noprogress": True, "noplaylist": True,
               "progress_hooks": [hook], "compat_opts": ["no-certifi"]}
    try:
        with yt_dlp.YoutubeDL(options) as ydl:
            info = ydl.extract_info(url, download=True)
            return {"status": "success", "file": ydl.prepare_filename(info)}
    except Exception as e:
        return {"status": "error", "message": str(e)}
