#!/usr/bin/env python3
"""Local stand-in for the app's outside servers, on one loopback port (stdlib only).

Stands for: the Google translate endpoint (/translate_a/single), the Bing auth token and
translate API (/translate/auth, /translate), the read-aloud voice list and its TTS WebSocket
(/consumer/speech/synthesize/readaloud/...). Translation is done by Debian's apertium
(apertium-eng-spa: en<->es), voices come from `espeak-ng --voices`, audio is synthesized by
espeak-ng as WAV (riff-22khz-16bit-mono-pcm).

    python3 stubs/server/stub_server.py [--port 8765]
"""
import argparse
import base64
import hashlib
import json
import locale
import os
import re
import secrets
import struct
import subprocess
import sys
import tempfile
import threading
import time
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

PAIRS = {("en", "es"): "eng-spa", ("es", "en"): "spa-eng"}
APERTIUM_DATA = "/usr/share/apertium/apertium-eng-spa"
LANGS = ("en", "es")
TOKEN_TTL = 600  # seconds a Bing token stays valid
WS_TIMEOUT = 30  # seconds a WebSocket waits for the client's next frame
AUDIO_FORMAT = "riff-22khz-16bit-mono-pcm"  # what espeak-ng -w writes
WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"

tokens = {}  # Bing token -> expiry time
tokens_lock = threading.Lock()


def log(msg):
    sys.stderr.write("stub_server: %s\n" % msg)
    sys.stderr.flush()


# ---- translation (apertium) ----

def apertium(mode, text):
    out = subprocess.run(["apertium", "-u", mode], input=text.encode("utf-8"),
                         capture_output=True, timeout=60)
    if out.returncode != 0:
        raise RuntimeError(out.stderr.decode("utf-8", "replace"))
    return out.stdout.decode("utf-8")


def unknown_words(mode, text):
    """How many words of text the source-side analyser of mode does not know."""
    analyser = "%s/%s.automorf.bin" % (APERTIUM_DATA, mode)
    out = subprocess.run("apertium-destxt | lt-proc '%s'" % analyser, shell=True,
                         input=text.encode("utf-8"), capture_output=True, timeout=60)
    if out.returncode != 0:
        raise RuntimeError(out.stderr.decode("utf-8", "replace"))
    return out.stdout.decode("utf-8").count("/*")


def detect(text):
    """en or es: the language whose analyser leaves fewer words unknown (en on a tie)."""
    return "es" if unknown_words("spa-eng", text) < unknown_words("eng-spa", text) else "en"


def translate(text, source, target):
    """(translation, source language); ValueError for a pair apertium lacks."""
    if target not in LANGS or source not in LANGS + ("auto", ""):
        raise ValueError("unsupported language pair %s-%s" % (source, target))
    if source in ("auto", ""):
        source = detect(text)
    if source == target:
        return text, source
    return apertium(PAIRS[(source, target)], text), source


def google_token(text):
    """The tk the app's TranslateUtils.calculateToken writes: FNV-1a and a 31-multiplier hash
    over the UTF-8 bytes, "a.b" with b = a xor the second hash, both unsigned 32-bit."""
    a, b = 0x811C9DC5, 0
    for v in text.encode("utf-8"):
        a = ((a ^ v) * 0x01000193) & 0xFFFFFFFF
        b = (b * 31 + v) & 0xFFFFFFFF
    return "%d.%d" % (a, a ^ b)


# ---- voices (espeak-ng) ----

def region_of(lang):
    alias = locale.locale_alias.get(lang, "")
    m = re.match(r"[a-z]+_([A-Z]{2})\b", alias)
    return m.group(1) if m and m.group(1) != "XX" else None


def load_voices():
    """Voice list in the read-aloud shape, each espeak voice offered as Male (+m3) and Female (+f3);
    also the map ShortName/Name -> espeak-ng -v argument."""
    out = subprocess.run(["espeak-ng", "--voices"], capture_output=True, timeout=30).stdout.decode()
    rows = []
    for line in out.splitlines()[1:]:
        f = line.split(None, 5)
        if len(f) >= 5:
            rows.append((int(f[0]), f[1], f[3].replace("_", " "), f[4], f[5] if len(f) > 5 else ""))
    rows.sort(key=lambda r: r[0])  # preferred (lower priority number) voices first
    voices, espeak_of = [], {}
    for _, lang, voice_name, path, others in rows:
        parts = lang.split("-")
        base = parts[0]
        extra = []
        if len(base) != 2:  # e.g. cmn, yue: use a 2-letter code espeak says it also serves (zh)
            alt = re.search(r"\(([a-z]{2}) \d+\)", others)
            if alt:
                base, extra = alt.group(1), [parts[0]]
        region = next((p.upper() for p in parts[1:] if re.fullmatch(r"[a-z]{2}|\d{3}", p, re.I)), None)
        region = region or region_of(base) or "XX"
        loc = "%s-%s" % (base, region)
        extra += [p for p in os.path.basename(path).split("-")[1:] if p.upper() != region]
        for gender, variant in (("Male", "m3"), ("Female", "f3")):
            short = "-".join([loc] + extra + ["espeak", gender[0].lower()])
            if short in espeak_of:
                continue
            name = "espeak-ng Speech Voice (%s, %s)" % (loc, short[len(loc) + 1:])
            espeak_of[short] = espeak_of[name] = "%s+%s" % (path, variant)
            voices.append({"Name": name, "ShortName": short, "Gender": gender, "Locale": loc,
                           "SuggestedCodec": AUDIO_FORMAT, "Status": "GA",
                           "FriendlyName": "espeak-ng %s %s - %s" % (voice_name, gender, loc)})
    return voices, espeak_of


VOICES, ESPEAK_OF = [], {}


def synthesize(ssml):
    """WAV bytes for an SSML <speak><voice name=..><prosody rate=..>text</prosody></voice></speak>."""
    root = ET.fromstring(ssml)
    voice = next((e for e in root.iter() if e.tag.split("}")[-1] == "voice"), None)
    if voice is None or voice.get("name") not in ESPEAK_OF:
        raise ValueError("unknown voice %r" % (voice.get("name") if voice is not None else None))
    text = "".join(voice.itertext()).strip()
    prosody = next((e for e in voice.iter() if e.tag.split("}")[-1] == "prosody"), None)
    rate = re.fullmatch(r"([+-]?\d+)%", (prosody.get("rate", "") if prosody is not None else ""))
    speed = max(80, min(450, int(175 * (1 + int(rate.group(1)) / 100)))) if rate else 175
    with tempfile.NamedTemporaryFile(suffix=".wav") as wav:
        out = subprocess.run(["espeak-ng", "-v", ESPEAK_OF[voice.get("name")], "-s", str(speed),
                              "-w", wav.name, "--stdin"], input=text.encode("utf-8"),
                             capture_output=True, timeout=60)
        if out.returncode != 0:
            raise RuntimeError(out.stderr.decode("utf-8", "replace"))
        return wav.read()


# ---- WebSocket framing (RFC 6455, server side) ----

def ws_read_exact(f, n):
    data = f.read(n)
    if len(data) != n:
        raise ConnectionError("connection closed")
    return data


def ws_recv(f):
    """One whole message: (opcode, payload); continuation frames are joined."""
    opcode, payload = None, b""
    while True:
        b1, b2 = ws_read_exact(f, 2)
        length = b2 & 0x7F
        if length == 126:
            length = struct.unpack(">H", ws_read_exact(f, 2))[0]
        elif length == 127:
            length = struct.unpack(">Q", ws_read_exact(f, 8))[0]
        if length > 16 << 20:
            raise ConnectionError("frame too large")
        mask = ws_read_exact(f, 4) if b2 & 0x80 else b"\0\0\0\0"
        data = bytes(c ^ mask[i % 4] for i, c in enumerate(ws_read_exact(f, length)))
        if b1 & 0x0F >= 0x8:  # control frames may come between fragments
            return b1 & 0x0F, data
        opcode = opcode or b1 & 0x0F
        payload += data
        if b1 & 0x80:
            return opcode, payload


def ws_send(f, opcode, data):
    n = len(data)
    head = bytes([0x80 | opcode])
    if n < 126:
        head += bytes([n])
    elif n < 1 << 16:
        head += bytes([126]) + struct.pack(">H", n)
    else:
        head += bytes([127]) + struct.pack(">Q", n)
    f.write(head + data)
    f.flush()


def tts_message(path, request_id, body="", content_type="application/json; charset=utf-8"):
    return ("X-RequestId:%s\r\nContent-Type:%s\r\nPath:%s\r\n\r\n%s"
            % (request_id, content_type, path, body)).encode("utf-8")


def parse_message(text):
    head, _, body = text.partition("\r\n\r\n")
    headers = dict(h.split(":", 1) for h in head.split("\r\n") if ":" in h)
    return headers, body


# ---- HTTP ----

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    timeout = 60  # an idle kept-alive connection is dropped after this many seconds

    def log_message(self, fmt, *args):
        log("%s %s" % (self.address_string(), fmt % args))

    def reply(self, code, body, content_type="application/json; charset=utf-8"):
        data = body if isinstance(body, bytes) else (
            body if isinstance(body, str) else json.dumps(body, ensure_ascii=False)).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        if url.path == "/translate_a/single":
            self.google(query)
        elif url.path == "/translate/auth":
            token = secrets.token_urlsafe(32)
            with tokens_lock:
                now = time.time()
                for t in [t for t, exp in tokens.items() if exp < now]:
                    del tokens[t]
                tokens[token] = now + TOKEN_TTL
            self.reply(200, token, "text/plain; charset=utf-8")
        elif url.path == "/consumer/speech/synthesize/readaloud/voices/list":
            self.reply(200, VOICES)
        elif url.path == "/consumer/speech/synthesize/readaloud/edge/v1":
            self.tts()
        else:
            self.reply(404, {"error": "not found"})

    def do_POST(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if url.path != "/translate":
            return self.reply(404, {"error": "not found"})
        auth = self.headers.get("Authorization", "")
        with tokens_lock:
            valid = auth.startswith("Bearer ") and tokens.get(auth[7:], 0) >= time.time()
        if not valid:
            return self.reply(401, {"error": {"code": 401000, "message": "The request is not authorized."}})
        try:
            items = json.loads(body.decode("utf-8"))
            texts = [item["Text"] for item in items]
        except (ValueError, TypeError, KeyError):
            return self.reply(400, {"error": {"code": 400000, "message": "Invalid request body."}})
        try:
            result = []
            for text in texts:
                translated, source = translate(text, query.get("from", "auto"), query.get("to", ""))
                result.append({"detectedLanguage": {"language": source, "score": 1.0},
                               "translations": [{"text": translated, "to": query.get("to")}]})
        except ValueError as e:
            return self.reply(400, {"error": {"code": 400036, "message": str(e)}})
        except (RuntimeError, subprocess.SubprocessError) as e:
            return self.reply(500, {"error": {"code": 500000, "message": str(e)[:200]}})
        self.reply(200, result)

    def google(self, query):
        text = query.get("q", "")
        if query.get("tk") != google_token(text):
            return self.reply(403, {"error": "bad token"})
        try:
            translated, source = translate(text, query.get("sl", "auto"), query.get("tl", ""))
        except ValueError as e:
            return self.reply(400, {"error": str(e)})
        except (RuntimeError, subprocess.SubprocessError) as e:
            return self.reply(500, {"error": str(e)[:200]})
        self.reply(200, [[[translated, text, None, None, 10]], None, source])

    def tts(self):
        key = self.headers.get("Sec-WebSocket-Key")
        if "websocket" not in self.headers.get("Upgrade", "").lower() or not key:
            return self.reply(400, {"error": "WebSocket upgrade expected"})
        accept = base64.b64encode(hashlib.sha1((key + WS_GUID).encode()).digest()).decode()
        self.send_response(101)
        self.send_header("Upgrade", "websocket")
        self.send_header("Connection", "Upgrade")
        self.send_header("Sec-WebSocket-Accept", accept)
        self.end_headers()
        self.wfile.flush()
        self.close_connection = True
        self.connection.settimeout(WS_TIMEOUT)
        try:
            self.tts_session()
        except (OSError, ConnectionError) as e:
            log("tts connection ended: %s" % e)

    def tts_session(self):
        audio_format = AUDIO_FORMAT
        while True:
            opcode, data = ws_recv(self.rfile)
            if opcode == 0x8:  # close: echo it and stop
                ws_send(self.wfile, 0x8, data[:2])
                return
            if opcode == 0x9:
                ws_send(self.wfile, 0xA, data)
                continue
            if opcode != 0x1:
                continue
            headers, body = parse_message(data.decode("utf-8"))
            path = headers.get("Path", "").strip()
            if path == "speech.config":
                try:
                    audio_format = json.loads(body)["context"]["synthesis"]["audio"]["outputFormat"]
                except (ValueError, KeyError, TypeError):
                    pass
            elif path == "ssml":
                request_id = headers.get("X-RequestId", "").strip()
                if audio_format != AUDIO_FORMAT:
                    return self.ws_close(1007, "unsupported output format " + audio_format)
                try:
                    wav = synthesize(body)
                except (ValueError, ET.ParseError, RuntimeError, subprocess.SubprocessError) as e:
                    return self.ws_close(1007, str(e)[:100])
                ws_send(self.wfile, 0x1, tts_message("turn.start", request_id, '{"context":{}}'))
                header = ("X-RequestId:%s\r\nContent-Type:audio/x-wav\r\nPath:audio\r\n"
                          % request_id).encode()
                for i in range(0, len(wav), 8192):
                    ws_send(self.wfile, 0x2, struct.pack(">H", len(header)) + header + wav[i:i + 8192])
                ws_send(self.wfile, 0x1, tts_message("turn.end", request_id, "{}"))
                log("tts: %d bytes of %s audio" % (len(wav), audio_format))

    def ws_close(self, code, reason):
        log("tts: closing %d %s" % (code, reason))
        ws_send(self.wfile, 0x8, struct.pack(">H", code) + reason.encode("utf-8"))


def main():
    global VOICES, ESPEAK_OF
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8765)
    args = parser.parse_args()
    VOICES, ESPEAK_OF = load_voices()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    log("%d voices; listening on http://127.0.0.1:%d" % (len(VOICES), args.port))
    server.serve_forever()


if __name__ == "__main__":
    main()
