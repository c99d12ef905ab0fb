#!/usr/bin/env python3
"""Stand-in for the WordPress site whose JSON API feeds the app (get_category_posts).

It answers GET /?json=get_category_posts&slug=S&orderby=O&order=ASC|DESC with the posts of
posts.json (beside this file) in category S, sorted by title, date or the data_evento custom
field, and serves the images under /wp-content/uploads/ from uploads/. Paths in posts.json that
start with "/" are made absolute with this server's own address, as WordPress gives full URLs.

Start: python3 stubs/wordpress/feed.py [port]   (port 8089 by default, on 127.0.0.1)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
SORT_KEYS = {
    "title": lambda post: post["title"].lower(),
    "date": lambda post: post["date"],
    "data_evento": lambda post: post["custom_fields"].get("data_evento", [""])[0],
}


def absolute(value, base):
    if isinstance(value, str) and value.startswith("/"):
        return base + value
    if isinstance(value, dict):
        return {key: absolute(item, base) for key, item in value.items()}
    if isinstance(value, list):
        return [absolute(item, base) for item in value]
    return value


def category_posts(query, base):
    with open(os.path.join(HERE, "posts.json"), encoding="utf-8") as data:
        posts = json.load(data)["posts"]
    slug = query.get("slug", [""])[0]
    chosen = [post for post in posts if slug in (c["slug"] for c in post["categories"])]
    chosen.sort(key=SORT_KEYS.get(query.get("orderby", ["date"])[0], SORT_KEYS["date"]),
                reverse=query.get("order", ["DESC"])[0].upper() == "DESC")
    return {"status": "ok", "count": len(chosen), "posts": absolute(chosen, base)}


class Feed(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query)
        if url.path == "/" and query.get("json") == ["get_category_posts"]:
            body = json.dumps(category_posts(query, "http://" + self.headers["Host"])).encode()
            self.answer(200, "application/json; charset=UTF-8", body)
        elif url.path.startswith("/wp-content/uploads/"):
            name = os.path.join(HERE, "uploads", os.path.basename(url.path))
            if os.path.isfile(name):
                # Not image/png: the JVM's content handlers turn an image type into an image
                # producer, where Android's URL.getContent() gives the stream that the app reads.
                with open(name, "rb") as image:
                    self.answer(200, "application/octet-stream", image.read())
            else:
                self.answer(404, "text/plain", b"not found")
        else:
            self.answer(404, "text/plain", b"not found")

    def answer(self, status, content_type, body):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    ThreadingHTTPServer(("127.0.0.1", port), Feed).serve_forever()
