#!/usr/bin/env python3
"""Stand-in for the app's backend (the REST API under /api, /auth and /sign_out, and the feature-flag
endpoint), which cannot be had here. It answers over HTTPS (cert.pem, for *.galvatro.test), keeps
its state in memory and does the real work: sign-up stores a user, sign-in checks that user's
password and hands out a token, later requests are the token's user, and what the app creates is
then listed. Organizations and feature flags come from settings.json. The routes of each part of the
API stand in the routes_*.py files beside this one, which it loads.

usage: python3 stubs/server/server.py [--port 443] [--http]   (--http: plain HTTP, for a quick look)
The app reaches it through its environment properties (org.domainname=galvatro.test) and a hosts
setting that points the galvatro.test names at this machine (stubs/server/hosts)."""
import argparse, base64, glob, importlib, itertools, json, os, re, secrets, ssl, sys, threading, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))


def now():
    return time.strftime('%Y-%m-%dT%H:%M:%S.000Z', time.gmtime())


def person(user):
    """The short form of a user that cards, comments and notifications carry."""
    return {k: user.get(k) for k in ('id', 'firstName', 'lastName', 'name', 'handle', 'picture', 'email')}


def overlay(shared, own):
    """The shared settings with an organization's own laid over them, object by object."""
    merged = dict(shared)
    for key, value in own.items():
        merged[key] = overlay(shared[key], value) if isinstance(value, dict) and isinstance(shared.get(key), dict) else value
    return merged


def organization(record, customization, domain):
    """An organization as the app reads it: without its own flags, with its home page, and with the
    shared customization (its OrgCustomizationConfig: the mobile menus) under the one its configs may hold."""
    org = dict({k: v for k, v in record.items() if k != 'flags'}, homePage='https://%s.%s' % (record['hostName'], domain))
    configs = [c for c in org.get('configs', []) if c['name'] != 'OrgCustomizationConfig']
    own = next((c['value'] for c in org.get('configs', []) if c['name'] == 'OrgCustomizationConfig'), {})
    org['configs'] = configs + [{'id': len(configs) + 1, 'name': 'OrgCustomizationConfig',
                                 'value': overlay(customization, own)}]
    return org


class Store:
    def __init__(self, settings):
        self.lock = threading.Lock()
        self.ids = itertools.count(100)
        self.domain = settings['domain']
        self.organizations = {o['hostName']: organization(o, settings['customization'], self.domain)
                              for o in settings['organizations']}
        self.flags = settings['flags']  # the shared defaults; an organization's own 'flags' override them
        self.org_flags = {o['hostName']: overlay(self.flags, o.get('flags', {})) for o in settings['organizations']}
        self.roles = settings['roles']  # a new user takes the first whose emailPattern the e-mail matches
        self.users = {}      # id -> user (with its password, never sent back)
        self.tokens = {}     # token -> user id
        self.confirmations = {}  # confirmation token -> user id
        self.outbox = {}     # e-mail -> the last confirmation token "sent" to it
        self.mail_links = {}  # e-mail -> the links mailed to it (confirmation, sign-in), oldest first
        # What users create and do, shared by the route modules. Records are kept in the JSON shape
        # that the app's models read; keys that start with '_' are the server's own and never sent.
        self.cards = {}        # card id (str) -> card
        self.channels = {}     # channel id -> channel
        self.teams = {}        # team (group) id -> team
        self.comments = {}     # comment id -> comment, with '_on': (kind, id) of what it is on
        self.bookmarks = set()     # (user id, card id)
        self.votes = set()         # (user id, content type, content id)
        self.completions = {}      # (user id, card id) -> completion state
        self.follows = set()       # (user id, kind, id): kind is 'user', 'channel' or 'team'
        self.assignments = []      # assignment records
        self.notifications = []    # notification records, with '_to': user id

    def next_id(self):
        return next(self.ids)

    def organization_for_host(self, host):
        sub = (host or '').split(':')[0]
        if sub.endswith('.' + self.domain):
            sub = sub[:-len(self.domain) - 1]
        return self.organizations.get(sub) or self.organizations.get('www')

    def show(self, record):
        """A record as the app sees it: without the server's own keys."""
        return {k: v for k, v in record.items() if not k.startswith('_') and k != 'password'}

    def card_visible(self, card, user):
        """Whether the user may see a card (the cards module adds its rules)."""
        return card is not None

    def card_view(self, card, user):
        """A card as the given user sees it (the cards module adds what the user did to it)."""
        return self.show(card)

    def notify(self, to, by, kind, message, link_type, link_id, card_id=None):
        """Tells user `to` what user `by` did, as a notification of the app's shape (unseen)."""
        self.notifications.append({
            'id': self.next_id(), 'notificationType': kind, 'cardId': card_id, 'message': message,
            'deepLinkId': link_id, 'deepLinkType': link_type, 'unseen': True, 'createdAt': now(),
            'user': person(by), 'users': [person(by)], '_to': to, '_created': self.next_id()})

    def public_user(self, user, with_token=False):
        shown = {k: v for k, v in user.items() if k != 'password'}
        if not with_token:
            shown.pop('jwtToken', None)
        return shown


class Raw(bytes):
    """An answer body that is not JSON (XML, media); content_type says what it is."""
    def __new__(cls, data, content_type):
        body = super().__new__(cls, data)
        body.content_type = content_type
        return body


class Handler(BaseHTTPRequestHandler):
    store = None
    routes = []
    serial = threading.RLock()  # one request at a time reads and changes the store (the test forks ask at once)

    def log_message(self, fmt, *args):
        if os.environ.get('STUB_SERVER_LOG'):
            super().log_message(fmt, *args)

    def send_json(self, status, body, headers=None):
        """Sends a JSON answer, or a Raw one as it is, with any further headers."""
        data = body if isinstance(body, Raw) else json.dumps(body).encode()
        self.send_response(status)
        self.send_header('Content-Type', body.content_type if isinstance(body, Raw) else 'application/json')
        self.send_header('Content-Length', str(len(data)))
        for name, value in (headers or {}).items():
            self.send_header(name, value)
        self.end_headers()
        self.wfile.write(data)

    def raw_body(self):
        """The request's body as it came (read once, then kept)."""
        if not hasattr(self, '_raw'):
            length = int(self.headers.get('Content-Length') or 0)
            self._raw = self.rfile.read(length) if length else b''
        return self._raw

    def body(self):
        raw = self.raw_body()
        if not raw:
            return {}
        if 'json' in (self.headers.get('Content-Type') or ''):
            return json.loads(raw)
        return {k: v[-1] for k, v in parse_qs(raw.decode()).items()}

    def listed(self, key):
        """Every value of a repeated query key (state[]=a&state[]=b); query keeps only the last."""
        return self.queries.get(key, [])

    def flag(self, key):
        """Whether a query parameter is true."""
        return str(self.query.get(key, '')).lower() == 'true'

    def current_user(self):
        token = self.headers.get('X-API-TOKEN') or ''
        if not token and (self.headers.get('Authorization') or '').startswith('Bearer '):
            token = self.headers['Authorization'][7:]
        uid = self.store.tokens.get(token.strip())
        return self.store.users.get(uid)

    def dispatch(self, method):
        url = urlparse(re.sub(r'^/+', '/', self.path))  # the app joins some paths to its base URL with a second slash
        self.queries = parse_qs(url.query)
        self.query = {k: v[-1] for k, v in self.queries.items()}
        for verb, pattern, handler in self.routes:
            match = re.fullmatch(pattern, url.path.rstrip('/') or '/')
            if verb == method and match:
                self.raw_body()  # read before the store is held
                with self.serial:
                    try:
                        status, body, *headers = handler(self, *match.groups())
                    except (ValueError, KeyError) as e:
                        status, body, headers = 400, {'message': 'Bad request: %s' % e}, []
                    body = body if isinstance(body, Raw) else Raw(json.dumps(body).encode(), 'application/json')
                return self.send_json(status, body, *headers)
        self.send_json(404, {'message': 'No route for %s %s' % (method, url.path)})

    def do_GET(self):
        self.dispatch('GET')

    def do_POST(self):
        self.dispatch('POST')

    def do_PUT(self):
        self.dispatch('PUT')

    def do_PATCH(self):
        self.dispatch('PATCH')

    def do_DELETE(self):
        self.dispatch('DELETE')


def route(method, pattern):
    def register(handler):
        Handler.routes.append((method, pattern, handler))
        return handler
    return register


def unauthorized():
    return 401, {'message': 'You need to sign in or sign up before continuing.'}


def page(items, query):
    """The slice of a list that the request's limit and offset ask for."""
    offset = int(query.get('offset') or 0)
    limit = int(query.get('limit') or 0) or len(items)
    return items[offset:offset + limit]


# --- organizations and flags ---

@route('GET', r'/api/v2/organizations/details')
def organization_details(h):
    """The organization of the host name asked for; without one, the signed-in user's (or the host's)."""
    if 'host_name' not in h.query:
        user = h.current_user()
        return 200, user['organization'] if user else h.store.organization_for_host(h.headers.get('Host'))
    org = h.store.organizations.get(h.query['host_name'].lower())
    if org is None:
        return 404, {'message': 'Organization not found'}
    return 200, org


@route('GET', r'/msdk/eval/users/([^/]+)')
def feature_flags(h, token):
    """The flags of the organization the app's flag user names (URL-safe Base64 of JSON: key is the
    organization's id, custom.org its host name), over the shared defaults."""
    try:
        asker = json.loads(base64.urlsafe_b64decode(token + '=' * (-len(token) % 4)))
    except ValueError:
        asker = None
    asker = asker if isinstance(asker, dict) else {}
    org = h.store.organizations.get((asker.get('custom') or {}).get('org')) or next(
        (o for o in h.store.organizations.values() if str(o['id']) == str(asker.get('key'))), None)
    return 200, h.store.org_flags[org['hostName']] if org else h.store.flags


# --- sign-up, sign-in, the current user ---

def credentials(body):
    user = body.get('user') or body
    email = (user.get('email') or '').strip().lower()
    if not email:
        raise ValueError('email is required')
    return user, email


@route('POST', r'/auth/users')
def sign_up(h):
    """Registers the e-mail (and its password when one is sent) and "mails" a confirmation token."""
    user, email = credentials(h.body())
    org = h.store.organization_for_host(h.headers.get('Host'))
    role = next(r for r in h.store.roles if re.search(r['emailPattern'], email))
    with h.store.lock:
        if any(u['email'] == email and u['organizationId'] == org['id'] for u in h.store.users.values()):
            return 422, {'message': 'Email has already been taken'}
        uid = h.store.next_id()
        token = secrets.token_hex(16)
        confirmation = secrets.token_hex(8)
        h.store.confirmations[confirmation] = uid
        h.store.outbox[email] = confirmation
        h.store.mail_links.setdefault(email, []).append(
            'exampleapp://emailconfirmation/confirmation?confirmation_token=%s&host=%s' % (confirmation, org['hostName']))
        record = {'id': uid, 'email': email, 'password': user.get('password'),
                  'firstName': user.get('first_name') or user.get('firstName') or email.split('@')[0],
                  'lastName': user.get('last_name') or user.get('lastName') or '',
                  'handle': '@' + email.split('@')[0], 'organizationId': org['id'], 'organization': org,
                  'onBoardingCompleted': False, 'followersCount': 0, 'followingCount': 0, 'jwtToken': token,
                  'role': role['name'], 'roles': [role['name']], 'permissions': list(role['permissions'])}
        record['name'] = (record['firstName'] + ' ' + record['lastName']).strip()
        h.store.users[uid] = record
        h.store.tokens[token] = uid
    return 201, h.store.public_user(record, with_token=True)


@route('POST', r'/auth/users/sign_in')
def sign_in(h):
    user, email = credentials(h.body())
    org = h.store.organization_for_host(h.headers.get('Host'))
    found = next((u for u in h.store.users.values()
                  if u['email'] == email and u['organizationId'] == org['id']), None)
    if found is None or found['password'] != user.get('password'):
        return 401, {'message': 'Invalid email or password.'}
    token = secrets.token_hex(16)
    with h.store.lock:
        found['jwtToken'] = token
        h.store.tokens[token] = found['id']
    return 200, h.store.public_user(found, with_token=True)


@route('GET', r'/auth/users/confirmation')
def confirm(h):
    uid = h.store.confirmations.pop(h.query.get('confirmation_token', ''), None)
    if uid is None:
        return 404, {'message': 'Confirmation token is invalid'}
    user = h.store.users[uid]
    return 200, h.store.public_user(user, with_token=True)


@route('GET', r'/stub/outbox')
def outbox(h):
    """The stand-in for e-mail: the confirmation token last sent to an address, and the links mailed to it."""
    email = h.query.get('email', '').lower()
    token = h.store.outbox.get(email)
    return (200, {'confirmation_token': token, 'links': h.store.mail_links.get(email, [])}) if token else (404, {'message': 'No mail'})


@route('PUT', r'/api/v2/users/update_password')
def update_password(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    fields = h.body().get('user') or {}
    if not fields.get('password'):
        return 422, {'message': 'Password can\'t be blank'}
    if fields.get('password_confirmation') not in (None, fields['password']):
        return 422, {'message': 'Password confirmation doesn\'t match Password'}
    with h.store.lock:
        user['password'] = fields['password']
    return 200, h.store.public_user(user)


@route('GET', r'/api/v2/users/info')
def current_user(h):
    user = h.current_user()
    return (200, h.store.public_user(user)) if user else unauthorized()


@route('GET', r'/api/v2/users/(\d+)')
def user_by_id(h, uid):
    user = h.store.users.get(int(uid))
    return (200, h.store.public_user(user)) if user else (404, {'message': 'User not found'})


@route('GET', r'/sign_out')
def sign_out(h):
    token = (h.headers.get('X-API-TOKEN') or '').strip()
    with h.store.lock:
        h.store.tokens.pop(token, None)
    return 200, {'status': 'signed out'}


def load_route_modules(store):
    """Imports each routes_*.py module (its routes register themselves); a module's init(store), when
    it has one, adds the state that only it keeps."""
    sys.modules.setdefault('server', sys.modules[__name__])
    sys.path.insert(0, HERE)
    for path in sorted(glob.glob(os.path.join(HERE, 'routes_*.py'))):
        module = importlib.import_module(os.path.basename(path)[:-3])
        if hasattr(module, 'init'):
            module.init(store)


def main():
    parser = argparse.ArgumentParser(description=__doc__.split('\n')[0])
    parser.add_argument('--port', type=int, default=443)
    parser.add_argument('--http', action='store_true')
    args = parser.parse_args()
    Handler.store = Store(json.load(open(os.path.join(HERE, 'settings.json'))))
    load_route_modules(Handler.store)
    server = ThreadingHTTPServer(('localhost', args.port), Handler)
    if not args.http:
        context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        context.load_cert_chain(os.path.join(HERE, 'cert.pem'), os.path.join(HERE, 'key.pem'))
        server.socket = context.wrap_socket(server.socket, server_side=True)
    print('stub server on port %d' % args.port, flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
