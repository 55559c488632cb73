"""Outside services, part of the stand-in server (stubs/server): the services beyond the app's own
backend that its libraries reach, answered under those services' own host names (the hosts file
points them at this machine and cert.pem names them). The names are the ones the libraries use:

- Filestack (the app's uploads: image, video, file and audio cards, podcasts, covers): the REST store
  call, POST www.filestackapi.com/api/store/S3?key=&filename=, keeps the file in the media bucket
  (routes_courses) under a new handle; the CDN, cdn.filestackcontent.com/<handle> (transformation and
  security segments may stand before the handle; the file is served as it was stored), serves it.
- PubNub 4.x (live-stream chat, push channels), ps.pndsn.com: publish, the subscribe long-poll
  (messages newer than the timetoken asked for, or an empty answer after LONG_POLL seconds),
  history, presence heartbeat and leave, and the push channels of a device; per subscribe key.
- Branch 2.x (short links for sharing and QR codes), api.branch.io: sessions (install, open, close;
  a session opened from a short link hands back that link's data), short-link creation and reading;
  the links live on galvatro.app.link, where opening one redirects to its desktop URL.
"""
import json, secrets, string, threading, time
from urllib.parse import unquote, urlparse

from server import Handler, Raw
from routes_courses import objects, put

FILESTACK_API, FILESTACK_CDN = 'www.filestackapi.com', 'cdn.filestackcontent.com'
PUBNUB, BRANCH_API, BRANCH_LINKS = 'ps.pndsn.com', 'api.branch.io', 'galvatro.app.link'
LONG_POLL = 280  # seconds a subscribe call waits for a message, as PubNub's does
ALNUM = string.ascii_letters + string.digits

SERVICES = {}     # host name -> its routes, in the core's (method, pattern, handler) form
messages = []     # PubNub messages, oldest first, in the subscribe answer's shape
pushed = {}       # (subscribe key, device token, push type) -> the channels it gets pushes for
links = {}        # Branch short-link code -> {'url', 'data', and the link's analytics fields}
arrived = threading.Condition(Handler.serial)  # a subscribe call lets the other requests run while it waits
last_timetoken = [0]


def init(store):
    """Requests for an outside service's host name go to that service's routes."""
    base = Handler.dispatch

    def dispatch(h, method):
        own = SERVICES.get((h.headers.get('Host') or '').split(':')[0].lower())
        if own is not None:
            h.routes = own
        return base(h, method)
    Handler.dispatch = dispatch


def on(host, method, pattern):
    def register(handler):
        SERVICES.setdefault(host, []).append((method, pattern, handler))
        return handler
    return register


def code(length):
    return ''.join(secrets.choice(ALNUM) for _ in range(length))


# --- Filestack ---

@on(FILESTACK_API, 'POST', r'/api/store/S3')
def filestack_store(h):
    if not h.query.get('key'):
        return 400, {'error': 'An API key is required.'}
    data, handle = h.raw_body(), code(20)
    kind = h.headers.get('Content-Type') or 'application/octet-stream'
    put('filestack/' + handle, 'filestack', kind, data)
    name = h.query.get('filename') or handle
    return 200, {'url': 'https://%s/%s' % (FILESTACK_CDN, handle), 'size': len(data), 'type': kind,
                 'filename': name, 'key': '%s_%s' % (handle, name)}


@on(FILESTACK_CDN, 'GET', r'/(?:[^/]+/)*([A-Za-z0-9]{20})')
def filestack_file(h, handle):
    stored = objects.get('filestack/' + handle)
    return (200, Raw(stored['data'], stored['type'])) if stored else (404, {'error': 'File not found'})


# --- PubNub ---

def timetoken():
    """PubNub's timetoken (tenths of a microsecond), rising with each message."""
    last_timetoken[0] = max(time.time_ns() // 100, last_timetoken[0] + 1)
    return str(last_timetoken[0])


def publish(h, sub_key, channel, payload):
    with arrived:
        sent = timetoken()
        channel = unquote(channel)
        messages.append({'a': '1', 'f': 0, 'i': h.query.get('uuid'), 'p': {'t': sent, 'r': 1},
                         'k': sub_key, 'c': channel, 'b': channel, 'd': payload})
        arrived.notify_all()
    return 200, [1, 'Sent', sent]


@on(PUBNUB, 'GET', r'/publish/[^/]+/([^/]+)/0/([^/]+)/0/(.+)')
def publish_get(h, sub_key, channel, message):
    return publish(h, sub_key, channel, json.loads(unquote(message)))


@on(PUBNUB, 'POST', r'/publish/[^/]+/([^/]+)/0/([^/]+)/0')
def publish_post(h, sub_key, channel):
    return publish(h, sub_key, channel, json.loads(h.raw_body()))


@on(PUBNUB, 'GET', r'/v2/subscribe/([^/]+)/([^/]+)/0')
def subscribe(h, sub_key, channels):
    """The first call (tt=0) answers the current timetoken; later ones wait for newer messages."""
    wanted, since = set(unquote(channels).split(',')), int(h.query.get('tt') or 0)
    with arrived:
        if since == 0:
            return 200, {'t': {'t': timetoken(), 'r': 1}, 'm': []}
        new = lambda: [m for m in messages if m['k'] == sub_key and m['c'] in wanted and int(m['p']['t']) > since]
        arrived.wait_for(new, LONG_POLL)
        found = new()
        return 200, {'t': {'t': found[-1]['p']['t'] if found else str(since), 'r': 1}, 'm': found}


@on(PUBNUB, 'GET', r'/v2/history/sub-key/([^/]+)/channel/([^/]+)')
def history(h, sub_key, channel):
    count = int(h.query.get('count') or 100)
    with arrived:
        kept = [m for m in messages if m['k'] == sub_key and m['c'] == unquote(channel)]
    kept = kept[:count] if h.flag('reverse') else kept[-count:]
    items = [{'message': m['d'], 'timetoken': int(m['p']['t'])} if h.flag('include_token') else m['d'] for m in kept]
    return 200, [items, int(kept[0]['p']['t']) if kept else 0, int(kept[-1]['p']['t']) if kept else 0]


@on(PUBNUB, 'GET', r'/v2/presence/sub-key/[^/]+/channel/[^/]+/(heartbeat|leave)')
def presence(h, action):
    answer = {'status': 200, 'message': 'OK', 'service': 'Presence'}
    return 200, dict(answer, action='leave') if action == 'leave' else answer


@on(PUBNUB, 'GET', r'/v1/push/sub-key/([^/]+)/devices/([^/]+)')
def push_channels(h, sub_key, device):
    """Adds or removes the channels a device gets pushes for; without either, lists them."""
    channels = pushed.setdefault((sub_key, device, h.query.get('type', 'gcm')), set())
    if 'add' not in h.query and 'remove' not in h.query:
        return 200, sorted(channels)
    channels.update(c for c in h.query.get('add', '').split(',') if c)
    channels.difference_update(h.query.get('remove', '').split(','))
    return 200, [1, 'Modified Channels']


@on(PUBNUB, 'GET', r'/v1/push/sub-key/([^/]+)/devices/([^/]+)/remove')
def push_device_removed(h, sub_key, device):
    pushed.pop((sub_key, device, h.query.get('type', 'gcm')), None)
    return 200, [1, 'Removed Device']


# --- Branch ---

def branch_request(h):
    """The request's JSON body, when it carries a Branch key (None otherwise)."""
    body = h.body()
    return body if str(body.get('branch_key') or '').startswith('key_') else None


def invalid_key():
    return 400, {'error': {'code': 400, 'message': 'Invalid or missing app id, Branch key, or secret'}}


def link_of(url):
    parsed = urlparse(url or '')
    return links.get(parsed.path.strip('/')) if parsed.hostname == BRANCH_LINKS else None


@on(BRANCH_API, 'POST', r'/v1/(install|open)')
def branch_session(h, kind):
    body = branch_request(h)
    if body is None:
        return invalid_key()
    link = links.get(body.get('link_identifier') or '') or link_of(body.get('android_app_link_url')) \
        or link_of(body.get('external_intent_uri'))
    data = {'+clicked_branch_link': False}
    if link:
        data = dict(link['data'], **{'+clicked_branch_link': True, '~referring_link': link['url'],
                                     '~feature': link.get('feature'), '~channel': link.get('channel')})
    data['+is_first_session'] = kind == 'install'
    identity = body.get('identity_id') or code(18)
    return 200, {'session_id': code(18), 'identity_id': identity,
                 'device_fingerprint_id': body.get('device_fingerprint_id') or code(18),
                 'link': 'https://%s/a/%s?%%24identity_id=%s' % (BRANCH_LINKS, body['branch_key'], identity),
                 'data': json.dumps(data)}


@on(BRANCH_API, 'POST', r'/v1/close')
def branch_close(h):
    return (200, {}) if branch_request(h) is not None else invalid_key()


@on(BRANCH_API, 'POST', r'/v1/url')
def branch_create_link(h):
    """A short link to the given data (a wanted alias, when free, becomes its code)."""
    body = branch_request(h)
    if body is None:
        return invalid_key()
    data = body.get('data') or {}
    data = json.loads(data) if isinstance(data, str) else data
    name = body.get('alias') or code(11)
    if name in links:
        return 409, {'error': {'code': 409, 'message': 'Resource conflict.'}}
    links[name] = dict({k: body.get(k) for k in ('feature', 'channel', 'campaign', 'stage', 'tags', 'type', 'duration')},
                       url='https://%s/%s' % (BRANCH_LINKS, name), data=data)
    return 200, {'url': links[name]['url']}


@on(BRANCH_API, 'GET', r'/v1/url')
def branch_read_link(h):
    if not h.query.get('branch_key', '').startswith('key_'):
        return invalid_key()
    link = link_of(h.query.get('url'))
    return (200, link) if link else (404, {'error': {'code': 404, 'message': 'Link not found'}})


@on(BRANCH_LINKS, 'GET', r'/([A-Za-z0-9_-]+)')
def branch_open_link(h, name):
    """Opening a short link in a browser: a redirect to its desktop (or fallback) URL."""
    link = links.get(name)
    if link is None:
        return 404, Raw(b'<html><body>Link not found</body></html>', 'text/html')
    target = link['data'].get('$desktop_url') or link['data'].get('$fallback_url')
    if not target:
        return 200, Raw(('<html><body>%s</body></html>' % link['url']).encode(), 'text/html')
    return 307, Raw(b'', 'text/html'), {'Location': target}
