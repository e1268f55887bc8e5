#!/usr/bin/env python3
"""Stand-in for the app's API server, https://www.service.example/api/app/v2 (dal/http/webapi/ApiUrls).

Plain Python 3 standard library. Listens on 127.0.0.1: HTTPS on 443 (certificate for
www.service.example in server.pem) and HTTP on 80 (media, P2P relay source and the update file,
which the players and the downloader fetch with clients that trust no self-signed certificate).
Run as root: python3 stubs/server/api.py   (the JVM finds the host through stubs/hosts).

Answers are {code, msg, data} (code 0 success), computed from catalogue.json: channels and their
sub-channels (types), areas, movies with episodes, live columns and channels, an EPG made from the
show list, catch-up programmes of the last seven days, the release on offer. Favourites and history
are kept per deviceId in memory while it runs. Media are short WAV tones made on request.
Device authorization is the licence server's part and is always refused; heartbeats answer false.
The parameters of each device's last request to each licence path are kept, and /stand-in/asked
(not an app path) gives them back, so that the tests can see what reached the server.
"""
import datetime
import io
import json
import math
import os
import ssl
import struct
import threading
import urllib.parse
import wave
import zipfile
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'catalogue.json'), encoding='utf-8') as f:
    CAT = json.load(f)
HOST = 'www.service.example'
PLAIN = 'http://' + HOST
PREFIX = '/api/app/v2'
MOVIES = {m['id']: m for m in CAT['movies']}
CHANNELS = {c['id']: c for c in CAT['channels']}
AREAS = {a['id']: a for a in CAT['areas']}
TAGS = {t['id']: t for t in CAT['tags']}
LIVE = {c['id']: c for c in CAT['live']['channels']}
COLUMNS = {c['id']: c for c in CAT['live']['columns']}
REVIEW = {c['videoColumnId']: c for c in CAT['live']['review']}
SLOT = 2  # hours per EPG slot
STARTED = datetime.datetime.now().replace(microsecond=0)
LOCK = threading.Lock()
DEVICES = {}

# Licence paths: the stand-in never authorizes a device (codes as in ErrorConstants).
NOT_AUTHORIZED = (538343, '设备未授权')
INVALID_CODE = (211234, '授权码无效')
REFUSED = {
    '/device/isRegister': NOT_AUTHORIZED,
    '/device/authDevice': INVALID_CODE,
    '/device/changeResultByCode': INVALID_CODE,
    '/device/changeResult': INVALID_CODE,
    '/device/changeBack': (865609, '撤回授权出现异常，联系应用厂商处理'),
    '/device/changeKey': NOT_AUTHORIZED,
    '/device/dhcpRandom': NOT_AUTHORIZED,
    '/device/getExpireDay': NOT_AUTHORIZED,
    '/user/info': NOT_AUTHORIZED,
}


class Fail(Exception):
    def __init__(self, code, msg):
        super().__init__(msg)
        self.code = code


def bad_param():
    return Fail(834345, '参数异常')


def num(p, key, default=0):
    try:
        return int(p.get(key, default))
    except (TypeError, ValueError):
        return default


def id_set(p):
    v = p.get('ids', [])
    if isinstance(v, str):
        v = v.strip('[]').split(',')
    return {int(x) for x in v if str(x).strip()}


def names(o):
    return {'cnName': o['cn'], 'twName': o['tw'], 'enName': o['en']}


def named(o):
    return dict(names(o), id=o['id'])


def page(items, p):
    limit, pg = max(num(p, 'limit', 30), 1), max(num(p, 'page', 1), 1)
    return {'totalCount': len(items), 'totalPage': (len(items) + limit - 1) // limit,
            'list': items[(pg - 1) * limit:pg * limit]}


# ---- video on demand ----

def in_channel(m, c):
    return c <= 0 or c == m['channel'] or c in m['types']


def matches(m, p):
    t, a, y = num(p, 'typeId'), num(p, 'areaId'), num(p, 'year')
    return (in_channel(m, num(p, 'channelId')) and (t <= 0 or t in m['types'])
            and (a <= 0 or a == m['area']) and (y <= 0 or y == m['year']))


def by_rank(movies):
    return sorted(movies, key=lambda m: (-m['year'], -m['hits']))


def item(m):
    return dict(names(m), id=m['id'], authId=0, demandId=m['id'], typeValue=m['id'], score=m['score'],
                logoUrl='', maxSelectionName=str(m['episodes']) if m['episodes'] > 1 else '',
                ending=m.get('ending', 0), tags=[TAGS[t] for t in m['tags']])


def detail(m, marked):
    a = AREAS[m['area']]
    return dict(names(m), id=m['id'], channelId=m['channel'], areaId=m['area'], year=m['year'], logoUrl='',
                hits=m['hits'], score=m['score'], director=m['director'], staror=m['stars'],
                cnDesc='%s%d年出品，导演%s，主演%s。' % (a['cn'], m['year'], m['director'], m['stars']),
                twDesc='%s%d年出品，導演%s，主演%s。' % (a['tw'], m['year'], m['director'], m['stars']),
                enDesc='%s, %d. Directed by %s, starring %s.' % (a['en'], m['year'], m['director'], m['stars']),
                ending=m.get('ending', 0), updateTime=stamp(STARTED - datetime.timedelta(days=m['id'] % 30)),
                areaCn=a['cn'], areaTw=a['tw'], areaEn=a['en'], marked=marked,
                tags=[TAGS[t] for t in m['tags']], typeList=[{'id': t, 'title': CHANNELS[t]['cn']} for t in m['types']])


def sources(m, lang, dev):
    played = {h['sourceUrl']: h['playTime'] for h in dev['hist'] if h['demandId'] == m['id']}
    out = []
    for ep in range(1, m['episodes'] + 1):
        url = '%s/media/vod/%d-%d-%d.wav' % (PLAIN, m['id'], ep, lang)
        out.append({'id': m['id'] * 1000 + ep, 'demandId': m['id'], 'sort': ep, 'languageId': str(lang),
                    'playTime': played.get(url, 0), 'sourceUrl': url, 'type': 0, 'selectionName': str(ep)})
    return out


def movie(p, key):
    m = MOVIES.get(num(p, key))
    if m is None:
        raise bad_param()
    return m


def criteria():
    out = []
    for c in CAT['channels']:
        if c['parent'] == 0:
            ms = [m for m in CAT['movies'] if m['channel'] == c['id']]
            out.append({'channel': named(c),
                        'typeList': [named(t) for t in CAT['channels'] if t['parent'] == c['id']],
                        'areaList': [named(a) for a in CAT['areas'] if any(m['area'] == a['id'] for m in ms)],
                        'yearList': [str(y) for y in sorted({m['year'] for m in ms}, reverse=True)]})
    return out


def history_add(dev, p):
    m = movie(p, 'demandId')
    dev['hist'] = [h for h in dev['hist'] if h['demandId'] != m['id']]
    dev['hist'].insert(0, {'demandId': m['id'], 'playTime': num(p, 'playTime'), 'sourceUrl': p.get('sourceUrl', '')})
    return False  # playback heartbeat: the licence server's answer, never granted here


# ---- live, EPG, catch-up ----

def stamp(t):
    return t.strftime('%Y-%m-%d %H:%M:%S')


def live_url(c, n=1):
    if c.get('p2p') and n == 1:
        return 'p2p://%s/p2p/%d' % (HOST, c['id'])
    return '%s/media/live/%d-%d.wav' % (PLAIN, c['id'], n)


def channel(c):
    return dict(names(c), id=c['id'], sort=c['sort'], hasPreview=c['preview'], pwd=0, password='',
                logoUrl='', previewUrl='', previewType='0', protect='0', sourceUrl=live_url(c), isSelect=False)


def column(col, tree):
    d = dict(names(col), id=col['id'], pwd=0, password='', isSelect=False)
    if tree:
        d['treeList'] = [channel(LIVE[i]) for i in col['channels']]
    return d


def schedule(cid, day):
    shows = CAT['live']['shows']
    k = day.toordinal() + cid
    return [(datetime.datetime.combine(day, datetime.time(h)), shows[(k + h // SLOT) % len(shows)])
            for h in range(0, 24, SLOT)]


def live(p):
    c = LIVE.get(num(p, 'liveId'))
    if c is None:
        raise bad_param()
    return c


def preview(c):
    if not c['preview']:
        return []
    today = datetime.date.today()
    days = [(today, True), (today + datetime.timedelta(days=1), False)]
    return [{'showName': n, 'liveTime': t.strftime('%H:%M:%S'), 'today': d}
            for day, d in days for t, n in schedule(c['id'], day)][:len(schedule(0, today)) + 3]


def programmes(p):
    col = REVIEW.get(num(p, 'videoColumnId'))
    if col is None:
        raise bad_param()
    now, today, out = datetime.datetime.now(), datetime.date.today(), []
    for cid in col['channels']:
        for back in range(7):
            for t, n in schedule(cid, today - datetime.timedelta(days=back)):
                if t + datetime.timedelta(hours=SLOT) <= now:
                    pid = cid * 1000000 + int(t.timestamp() // 60) % 1000000
                    out.append({'id': pid, 'videoId': cid, 'name': n, 'beginTime': stamp(t),
                                'sourceUrl': '%s/media/review/%d.wav' % (PLAIN, pid)})
    return sorted(out, key=lambda r: r['beginTime'])


def live_fav(dev, p, add):
    c = live(p)
    if add == (c['id'] in dev['live']):
        raise Fail(954543, '你已经收藏过该节目了哦') if add else Fail(125678, '未查找此收藏记录')
    if add:
        dev['live'].insert(0, c['id'])
    else:
        dev['live'].remove(c['id'])


# The home-screen cards read ending as the kind of card: 0 (or less) a live channel, opened at its
# number in sort; a positive ending a movie to play, here its number of episodes.
def rec_live(c):
    return dict(names(c), id=c['id'], sort=c['sort'], logoUrl='', hasPreview=c['preview'], pwd=0,
                sourceUrl=live_url(c), ending=0)


def recommended(dev):
    movies = sorted(CAT['movies'], key=lambda m: -m['hits'])[:10]
    return {'movies': [dict(detail(m, m['id'] in dev['fav']), demandTypeList=m['types'], demandTagList=m['tags'],
                            ending=m['episodes'])
                       for m in movies],
            'liveFavorite': [rec_live(LIVE[i]) for i in dev['live']],
            'liveRecommended': [rec_live(c) for c in CAT['live']['channels']]}


def remove(dev, key, p, field=None):
    gone = id_set(p)
    dev[key] = [x for x in dev[key] if (x[field] if field else x) not in gone]


def release():
    r = CAT['release']
    return {'versionCode': r['versionCode'], 'detailInfo': r['detailInfo'], 'updateType': r['updateType'],
            'updateUrl': '%s/download/lucky-%s.apk' % (PLAIN, r['versionName'])}


ROUTES = {
    '/version/lastRelease': lambda p, d: release(),
    '/attention/list': lambda p, d: CAT['tips'],
    '/video/getChannelListByParent': lambda p, d: [named(c) for c in CAT['channels'] if c['parent'] == num(p, 'id')],
    '/video/getFilterCriteria': lambda p, d: criteria(),
    '/video/getIndexList': lambda p, d: [item(m) for m in by_rank(CAT['movies'])[:12]],
    '/video/recommendedList': lambda p, d: recommended(d),
    '/video/getByFilter': lambda p, d: page([item(m) for m in by_rank(CAT['movies']) if matches(m, p)], p),
    '/video/getListByName': lambda p, d: page(
        [item(m) for m in by_rank(CAT['movies'])
         if str(p.get('searchName', '')).strip().lower() in (m['cn'] + '\n' + m['tw'] + '\n' + m['en']).lower()], p),
    '/video/getVideoById': lambda p, d: detail(movie(p, 'id'), num(p, 'id') in d['fav']),
    '/video/getSourceListById': lambda p, d: sources(movie(p, 'demandId'), num(p, 'languageId'), d),
    '/video/getRecentRecord': lambda p, d: next((h for h in d['hist'] if h['demandId'] == movie(p, 'demandId')['id']), None),
    '/video/mark': lambda p, d: d['fav'].insert(0, movie(p, 'demandId')['id']) if num(p, 'demandId') not in d['fav'] else None,
    '/video/heartBeat': lambda p, d: history_add(d, p),
    '/device/demandFavorite': lambda p, d: page([item(MOVIES[i]) for i in d['fav'] if in_channel(MOVIES[i], num(p, 'id'))], p),
    '/device/removeDemandFavorite': lambda p, d: remove(d, 'fav', p),
    '/device/clearDemandFavorite': lambda p, d: d['fav'].clear(),
    '/device/demandHistory': lambda p, d: page(
        [item(MOVIES[h['demandId']]) for h in d['hist'] if in_channel(MOVIES[h['demandId']], num(p, 'id'))], p),
    '/device/removeDemandHistory': lambda p, d: remove(d, 'hist', p, 'demandId'),
    '/device/clearDemandHistory': lambda p, d: d['hist'].clear(),
    '/live/channelList': lambda p, d: [column(c, False) for c in CAT['live']['columns']],
    '/live/channelLiveTree': lambda p, d: [column(c, True) for c in CAT['live']['columns']],
    '/live/list': lambda p, d: page([channel(LIVE[i]) for i in COLUMNS.get(num(p, 'channelId'), {'channels': []})['channels']], p),
    '/live/preview': lambda p, d: preview(live(p)),
    '/live/sourceUrl': lambda p, d: [{'liveId': live(p)['id'], 'sort': str(n), 'sourceUrl': live_url(live(p), n), 'type': 0}
                                     for n in (1, 2)],
    '/live/favorite': lambda p, d: live_fav(d, p, True),
    '/live/unFavorite': lambda p, d: live_fav(d, p, False),
    '/live/getFavoriteList': lambda p, d: page([channel(LIVE[i]) for i in d['live']], p),
    '/live/heart': lambda p, d: False,  # playback heartbeat: never granted here
    '/review/list': lambda p, d: [{'videoColumnId': c['videoColumnId'], 'name': c['name']} for c in CAT['live']['review']],
    '/review/demandList': lambda p, d: programmes(p),
    # not the app's: what the device last sent to each licence path, for the tests to read
    '/stand-in/asked': lambda p, d: d['asked'],
}


# ---- media ----

def tone(seed, seconds=4, rate=8000):
    hz = 220 + zlib.crc32(seed.encode()) % 660
    frames = b''.join(struct.pack('<h', int(6000 * math.sin(2 * math.pi * hz * i / rate))) for i in range(seconds * rate))
    buf = io.BytesIO()
    with wave.open(buf, 'wb') as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(rate)
        w.writeframes(frames)
    return buf.getvalue()


def apk(name):
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, 'w') as z:
        z.writestr('version.txt', name)
    return buf.getvalue()


def params(text):
    text = text.strip()
    if text.startswith('{'):
        return json.loads(text)
    return {k: v[-1] for k, v in urllib.parse.parse_qs(text).items()}


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def do_GET(self):
        self.route(urllib.parse.urlsplit(self.path).query)

    def do_POST(self):
        self.route(self.rfile.read(int(self.headers.get('Content-Length', 0))).decode('utf-8'))

    def route(self, text):
        path = urllib.parse.urlsplit(self.path).path
        if path.startswith(PREFIX + '/'):
            self.api(path[len(PREFIX):], params(text))
        elif (path.startswith('/media/') and path.endswith('.wav')) or path.startswith('/p2p/'):
            self.send(200, 'audio/wav', tone(path))
        elif path.startswith('/download/') and path.endswith('.apk'):
            self.send(200, 'application/vnd.android.package-archive', apk(path))
        else:
            self.send(404, 'text/plain', b'not found')

    def api(self, path, p):
        answer = {'code': 0, 'msg': 'success', 'data': None}
        try:
            if path not in ROUTES and path not in REFUSED:
                return self.send(404, 'text/plain', b'no such path')
            with LOCK:
                dev = DEVICES.setdefault(str(p.get('deviceId', '')), {'fav': [], 'hist': [], 'live': [], 'asked': {}})
                if path in REFUSED:
                    dev['asked'][path] = p
                    raise Fail(*REFUSED[path])
                answer['data'] = ROUTES[path](p, dev)
        except Fail as e:
            answer = {'code': e.code, 'msg': str(e)}
        self.send(200, 'application/json;charset=utf-8', json.dumps(answer, ensure_ascii=False).encode('utf-8'))

    def send(self, status, kind, body):
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def serve(port, tls):
    srv = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    if tls:
        ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        ctx.load_cert_chain(os.path.join(HERE, 'server.pem'))
        srv.socket = ctx.wrap_socket(srv.socket, server_side=True, do_handshake_on_connect=False)
    return srv


if __name__ == '__main__':
    secure, plain = serve(443, True), serve(80, False)
    threading.Thread(target=plain.serve_forever, daemon=True).start()
    print('API stand-in: https://%s%s (443), media on http (80)' % (HOST, PREFIX), flush=True)
    secure.serve_forever()
