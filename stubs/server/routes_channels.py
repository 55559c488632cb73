"""Part of the stand-in server: channels (create, edit, list, search), following them, their curators,
collaborators (authors) and trusted collaborators, their followers, and the cards posted to them with
the curators' queue (curate or skip).

A channel lives in store.channels in the app's JSON shape, with '_org' (organization id), '_creator',
'_curators', '_authors' and '_trusted' (user ids) of its own. A card is in a channel when the channel's
id is in the card's '_channels'. In a curate-only (or curate-UGC) channel, a card posted by someone who
is not a curator waits in the queue ('new') until a curator curates it (then it shows) or skips it
(then it leaves the channel). A member of a team (group) that follows a channel (the team's '_channels')
cannot unfollow it."""
import re
from server import route, unauthorized, page

FLAGS = (('is_private', 'isPrivate'), ('allow_follow', 'allowFollow'),
         ('only_authors_can_post', 'onlyAuthorsCanPost'), ('curate_only', 'curateOnly'),
         ('curate_ugc', 'curateUgc'))
COUNTS = {'pack': 'publishedPathwaysCount', 'journey': 'publishedJourneysCount',
          'video_stream': 'videoStreamsCount', 'course': 'coursesCount'}


def init(store):
    store.curated = set()  # (channel id, card id) of the cards a curator let into a channel
    store.channel_view = lambda ch, user: view(store, ch, user)
    store.channel_visible = lambda ch, user: visible(store, ch, user)
    # Whether a card posted to a channel shows there (a curate-only channel holds others' cards back).
    store.shown_in_channel = lambda ch_id, card: (ch_id in store.channels
                                                  and state_in(store, store.channels[ch_id], card) == 'curated')


def ok():
    return 200, {'status': 'success'}


def not_found():
    return 404, {'message': 'Channel not found'}


def forbidden():
    return 403, {'message': 'Only the curators of this channel can do that'}


def flag(value):
    return str(value).lower() in ('true', '1')


def is_curator(ch, user):
    return user['id'] in ch['_curators']


def members(ch):
    return {ch['_creator']} | set(ch['_curators']) | set(ch['_authors']) | set(ch['_trusted'])


def followers(store, ch):
    return sorted(u for (u, kind, c) in store.follows if kind == 'channel' and c == ch['id'])


def visible(store, ch, user):
    return ch is not None and ch['_org'] == user['organizationId'] and (
        not ch['isPrivate'] or user['id'] in members(ch) or user['id'] in followers(store, ch))


def writable(ch, user):
    return user['id'] in members(ch) or not ch['onlyAuthorsCanPost']


def find(h, user, key):
    """The channel with the given id (or slug) that the user may see, or None."""
    if str(key).isdigit():
        ch = h.store.channels.get(int(key))
    else:
        ch = next((c for c in h.store.channels.values() if c['slug'] == key), None)
    return ch if visible(h.store, ch, user) else None


def users(store, ids):
    return [store.public_user(store.users[u]) for u in ids if u in store.users]


def state_in(store, ch, card):
    """'curated' when the card shows in the channel, 'new' while it waits for a curator."""
    if (ch['id'], card['id']) in store.curated or not (ch['curateOnly'] or ch['curateUgc']):
        return 'curated'
    return 'curated' if card.get('_author') in ch['_curators'] else 'new'


def channel_cards(store, ch, user, states=('curated',)):
    cards = [c for c in store.cards.values() if ch['id'] in (c.get('_channels') or ())
             and store.card_visible(c, user) and state_in(store, ch, c) in states]
    return sorted(cards, key=lambda c: int(c['id']), reverse=True)


def view(store, ch, user):
    """A channel as a user sees it."""
    shown = store.show(ch)
    cards = channel_cards(store, ch, user)
    shown.update({k: 0 for k in COUNTS.values()})
    shown['smartbitesCount'] = 0
    for c in cards:
        key = COUNTS.get(c.get('cardType'), 'smartbitesCount')
        shown[key] += 1
    creator = store.users.get(ch['_creator'])
    shown.update(following=(user['id'], 'channel', ch['id']) in store.follows,
                 isCurator=is_curator(ch, user), followersCount=len(followers(store, ch)),
                 isOpen=not ch['onlyAuthorsCanPost'], creator=creator and store.public_user(creator),
                 curators=users(store, ch['_curators']), cards=[], carousels=[])
    return shown


def listing(h, user, channels):
    """Sorted by order_label (created_at, label or followers_count) and sort (asc or desc), then paged."""
    order = h.query.get('order_label') or 'created_at'
    key = {'label': lambda c: c['label'].lower(),
           'followers_count': lambda c: len(followers(h.store, c))}.get(order, lambda c: c['id'])
    channels = sorted(channels, key=key, reverse=(h.query.get('sort') or 'desc') == 'desc')
    return 200, {'channels': [view(h.store, c, user) for c in page(channels, h.query)],
                 'total': len(channels)}


def apply_fields(store, ch, fields):
    if 'label' in fields:
        ch['label'] = (fields.get('label') or '').strip()
    if 'description' in fields:
        ch['description'] = fields.get('description')
    image = fields.get('profile_image_url') or fields.get('profileImageUrl') or fields.get('mobile_image')
    if image:
        ch['profileImageUrl'] = image
    for key, to in FLAGS:
        if key in fields:
            ch[to] = flag(fields[key])


def check_label(store, ch):
    if not ch['label']:
        return "Label can't be blank"
    if any(c['label'].lower() == ch['label'].lower() and c['_org'] == ch['_org'] and c['id'] != ch['id']
           for c in store.channels.values()):
        return 'Label has already been taken'
    return None


# --- creating, editing, finding channels ---

@route('POST', r'/api/v2/channels')
def create_channel(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    fields = h.body().get('channel') or {}
    with h.store.lock:
        cid = h.store.next_id()
        ch = {'id': cid, 'label': '', 'description': None, 'profileImageUrl': None, 'bannerImageUrl': None,
              'autoFollow': False, '_org': user['organizationId'], '_creator': user['id'],
              '_curators': [user['id']], '_authors': [], '_trusted': []}
        ch.update({to: False for key, to in FLAGS})
        apply_fields(h.store, ch, fields)
        problem = check_label(h.store, ch)
        if problem:
            return 422, {'message': problem}
        slug = re.sub(r'[^a-z0-9]+', '-', ch['label'].lower()).strip('-') or 'channel'
        ch['slug'] = slug if all(c['slug'] != slug for c in h.store.channels.values()) else '%s-%d' % (slug, cid)
        h.store.channels[cid] = ch
    return 200, view(h.store, ch, user)


@route('GET', r'/api/v2/channels')
def list_channels(h):
    """All channels the user may see; is_following=true: those the user follows; writables=true: those
    the user may post to."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    channels = [c for c in h.store.channels.values() if visible(h.store, c, user)]
    if flag(h.query.get('is_following')):
        channels = [c for c in channels if (user['id'], 'channel', c['id']) in h.store.follows]
    if flag(h.query.get('writables')):
        channels = [c for c in channels if writable(c, user)]
    return listing(h, user, channels)


@route('GET', r'/api/v2/channels/search')
def search_channels(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    q = (h.query.get('q') or '').strip().lower()
    channels = [c for c in h.store.channels.values() if visible(h.store, c, user)
                and q in ('%s %s' % (c['label'], c.get('description') or '')).lower()]
    return listing(h, user, channels)


@route('GET', r'/api/v2/channels/as_curator')
def channels_as_curator(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    channels = [c for c in h.store.channels.values() if visible(h.store, c, user) and is_curator(c, user)]
    return listing(h, user, channels)


@route('GET', r'/api/v2/channels/([^/]+)')
def get_channel(h, key):
    user = h.current_user()
    if user is None:
        return unauthorized()
    ch = find(h, user, key)
    return (200, view(h.store, ch, user)) if ch else not_found()


@route('PUT', r'/api/v2/channels/(\d+)')
def update_channel(h, key):
    user = h.current_user()
    if user is None:
        return unauthorized()
    ch = find(h, user, key)
    if ch is None:
        return not_found()
    if not is_curator(ch, user):
        return forbidden()
    with h.store.lock:
        edited = dict(ch)
        apply_fields(h.store, edited, h.body().get('channel') or {})
        problem = check_label(h.store, edited)
        if problem:
            return 422, {'message': problem}
        ch.update(edited)
    return 200, view(h.store, ch, user)


# --- following ---

@route('POST', r'/api/v2/channels/(\d+)/follow')
def follow_channel(h, key):
    user = h.current_user()
    if user is None:
        return unauthorized()
    ch = find(h, user, key)
    if ch is None:
        return not_found()
    if not ch['allowFollow'] and user['id'] not in members(ch):
        return 422, {'message': 'This channel can not be followed'}
    with h.store.lock:
        h.store.follows.add((user['id'], 'channel', ch['id']))
    return 200, {}  # the app reads a status here as a refusal (a link to open, or why it may not unfollow)


@route('POST', r'/api/v2/channels/(\d+)/unfollow')
def unfollow_channel(h, key):
    user = h.current_user()
    if user is None:
        return unauthorized()
    ch = find(h, user, key)
    if ch is None:
        return not_found()
    if any(ch['id'] in t.get('_channels', ()) and user['id'] in t.get('_members', ())
           for t in h.store.teams.values()):
        return 422, {'message': "You can't Unfollow this channel because you are a member of the group "
                                "that is following this channel."}
    with h.store.lock:
        h.store.follows.discard((user['id'], 'channel', ch['id']))
    return 200, {}


@route('GET', r'/api/v2/channels/(\d+)/followers')
def channel_followers(h, key):
    user = h.current_user()
    if user is None:
        return unauthorized()
    ch = find(h, user, key)
    if ch is None:
        return not_found()
    ids = followers(h.store, ch)
    return 200, {'followers': users(h.store, page(ids, h.query)), 'total': len(ids), 'channelId': ch['id']}


# --- curators, collaborators (authors) and trusted collaborators ---

ROLES = {'curators': ('_curators', 'curators'), 'contributors': ('_authors', 'authors'),
         'trusted_collaborators': ('_trusted', 'trustedCollaborators')}


@route('GET', r'/api/v2/channels/(\d+)/(curators|contributors|trusted_collaborators)')
def channel_people(h, key, role):
    user = h.current_user()
    if user is None:
        return unauthorized()
    ch = find(h, user, key)
    if ch is None:
        return not_found()
    field, name = ROLES[role]
    return 200, {name: users(h.store, page(ch[field], h.query))}


@route('GET', r'/api/v2/channels/(\d+)/(not_curators|not_contributors)')
def channel_others(h, key, role):
    """The organization's users who do not hold the role yet (not_contributors with trusted=true: who
    are not trusted collaborators), matching search_term."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    ch = find(h, user, key)
    if ch is None:
        return not_found()
    if role == 'not_curators':
        field, name = '_curators', 'notCurators'
    else:
        field, name = ('_trusted' if flag(h.query.get('trusted')) else '_authors'), 'notAuthors'
    term = (h.query.get('search_term') or '').strip().lower()
    ids = [u['id'] for u in sorted(h.store.users.values(), key=lambda u: u['id'])
           if u['organizationId'] == ch['_org'] and u['id'] not in ch[field]
           and term in ' '.join(str(u.get(k) or '') for k in ('name', 'email', 'handle')).lower()]
    return 200, {name: users(h.store, page(ids, h.query))}


@route('PUT', r'/api/v2/channels/(\d+)/(add|remove)_(curators|collaborators)')
def change_people(h, key, change, role):
    """Adds or removes curators, or collaborators (trusted=true: trusted collaborators); for curators."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    ch = find(h, user, key)
    if ch is None:
        return not_found()
    if not is_curator(ch, user):
        return forbidden()
    ids = [int(v) for v in h.listed('user_ids[]') if v.strip().isdigit()]
    if not ids or any(h.store.users.get(u, {}).get('organizationId') != ch['_org'] for u in ids):
        return 422, {'message': 'User not found'}
    field = '_curators' if role == 'curators' else '_trusted' if flag(h.query.get('trusted')) else '_authors'
    with h.store.lock:
        if change == 'add':
            ch[field] = ch[field] + [u for u in dict.fromkeys(ids) if u not in ch[field]]
        elif field == '_curators' and not set(ch[field]) - set(ids):
            return 422, {'message': 'A channel needs at least one curator'}
        else:
            ch[field] = [u for u in ch[field] if u not in ids]
    return ok()


# --- the cards of a channel and the curators' queue ---

@route('GET', r'/api/v2/channels/(\d+)/cards')
def list_channel_cards(h, key):
    """The cards shown in the channel, newest first; channel_card_state=new: the queue that waits for
    a curator. Also filters by card_type[] and by the card's own state[] (e.g. published); ugc=true
    keeps cards posted by users."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    ch = find(h, user, key)
    if ch is None:
        return not_found()
    states = {h.query.get('channel_card_state') or 'curated'}
    if 'new' in states and not is_curator(ch, user):
        return forbidden()
    cards = channel_cards(h.store, ch, user, states)
    types = h.listed('card_type[]')
    if types:
        cards = [c for c in cards if c.get('cardType') in types]
    card_states = h.listed('state[]')
    if card_states:
        cards = [c for c in cards if c.get('state') in card_states]
    if flag(h.query.get('ugc')):
        cards = [c for c in cards if c.get('_author') is not None]
    return 200, {'cards': [h.store.card_view(c, user) for c in page(cards, h.query)], 'total': len(cards)}


@route('PUT', r'/api/v2/channels/(\d+)/cards/([^/]+)/(curate|skip)')
def curate_card(h, key, card_id, action):
    """A curator lets a queued card into the channel (curate) or sends it out of the channel (skip)."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    ch = find(h, user, key)
    if ch is None:
        return not_found()
    if not is_curator(ch, user):
        return forbidden()
    card = h.store.cards.get(str(card_id))
    if card is None or ch['id'] not in (card.get('_channels') or ()):
        return 404, {'message': 'Card not found in this channel'}
    with h.store.lock:
        if action == 'curate':
            h.store.curated.add((ch['id'], card['id']))
        else:
            card['_channels'] = [c for c in card['_channels'] if c != ch['id']]
            h.store.curated.discard((ch['id'], card['id']))
    return ok()
