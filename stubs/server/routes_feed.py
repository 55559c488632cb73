"""Part of the stand-in server: what lists content. The home feed, today's learning, assignments and the
learning queue, discover (trending cards, pathways and journeys, channels, videos), search (content,
people and channels, the smart search of the library, recent and popular queries), the user's level
metrics, analytics (visits, impressions and badge shares, counted), topic requests, the taxonomy,
content sources and a channel's structured items.

Lists read the shared cards (shown through store.card_view), channels, teams and users; assignments
live in store.assignments ('_to': the assignee); the rest is kept here (init)."""
import re
from collections import Counter
from server import now, person, route, unauthorized, page

# The organization's topic taxonomy (domains and their topics), a stand-in for its configured one.
TAXONOMY = {
    'Technology': ['Software Development', 'Data Science', 'Cloud Computing', 'Cyber Security'],
    'Business': ['Leadership', 'Project Management', 'Marketing', 'Finance'],
    'Personal Development': ['Communication', 'Time Management', 'Creativity'],
}


def init(store):
    store.events = []          # analytics: (user id, kind, entity type, entity id)
    store.queries = []         # searches made: (user id, query)
    store.topic_requests = []  # topics users asked for: {'id', 'label', 'state', '_by', '_org'}
    store.carousels = {}       # custom carousel id -> {'id', 'label', 'kind', '_ids', '_org'}
    store.featured_sources = {}  # (organization id, source id) of the featured content sources -> their categories


def cards_for(store, user, types=None):
    """The cards of the user's organization that the user may see, newest first; types limits them to
    those card types."""
    org = user['organizationId']
    cards = [c for c in store.cards.values() if store.card_visible(c, user)
             and store.users.get(c.get('_author'), {}).get('organizationId') == org
             and (types is None or c.get('cardType') in types)]
    return sorted(cards, key=lambda c: c.get('_created', 0), reverse=True)


def dismissed(store, user, card):
    return (user['id'], card['id']) in getattr(store, 'dismissed', set())


def views(h, cards, user):
    return [h.store.card_view(c, user) for c in cards]


def popularity(store, card):
    cid = card['id']
    return (sum(1 for v in store.votes if v[2] == cid) +
            sum(1 for c in store.comments.values() if c.get('_on') == ('card', cid)) +
            sum(1 for e in store.events if e[1:] == ('visit', 'Card', str(cid))) + card.get('viewsCount', 0))


# --- the home feed and today's learning ---

@route('GET', r'/api/v2/feed')
def feed(h):
    """What others bring to the user: cards of the people and channels they follow, cards shared with
    them or their teams, and cards assigned to them; newest first, without those they dismissed."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    s, uid = h.store, user['id']
    teams = {t for t, team in s.teams.items() if uid in team.get('_members', ())}
    assigned = {str(a['assignableId']) for a in s.assignments if a['_to'] == uid and not a.get('_dismissed')}

    def brought(c):
        return ((uid, 'user', c.get('_author')) in s.follows
                or any((uid, 'channel', ch) in s.follows and s.shown_in_channel(ch, c)
                       for ch in c.get('_channels', []))
                or teams & set(c.get('_teams', [])) or uid in c.get('_users', [])
                or str(c['id']) in assigned)
    items = [c for c in cards_for(s, user) if c.get('_author') != uid and brought(c)
             and not dismissed(s, user, c)]
    return 200, {'items': views(h, page(items, h.query), user)}


def daily_learning(h):
    """Today's learning: published cards of others that the user has not completed or dismissed,
    the most popular first."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    s = h.store
    cards = [c for c in cards_for(s, user, ('media', 'poll', 'quiz', 'video_stream', 'course', 'project'))
             if c.get('_author') != user['id'] and not dismissed(s, user, c)
             and str(s.completions.get((user['id'], c['id'])) or '').upper() != 'COMPLETED']
    cards.sort(key=lambda c: popularity(s, c), reverse=True)
    return 200, {'cards': views(h, page(cards, h.query), user), 'users': [], 'channels': [],
                 'pathways': [], 'journeys': [], 'aggregations': []}


route('GET', r'/api/v2/user_daily_learnings')(daily_learning)
route('GET', r'/api/v2/user_daily_learnings/search_user_daily_learnings')(daily_learning)


# --- assignments ---

def assignment_state(store, assignment):
    done = str(store.completions.get((assignment['_to'], int(assignment['assignableId']))) or '').upper()
    if done == 'COMPLETED':
        return 'completed'
    return 'started' if done else assignment['state']


def my_assignments(store, user):
    """The user's assignments that are not dismissed and whose card is still there, newest first."""
    mine = [a for a in store.assignments if a['_to'] == user['id'] and not a.get('_dismissed')
            and store.card_visible(store.cards.get(str(a['assignableId'])), user)]
    return sorted(mine, key=lambda a: a['_created'], reverse=True)


@route('POST', r'/api/v2/assignments')
def assign(h):
    """Assigns a card to users, to the members of teams, or to oneself (selfAssign); each assignee
    gets one open assignment of a card and a notification."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    s = h.store
    fields = h.body().get('assignment') or {}
    card = s.cards.get(str(fields.get('contentId') or '').strip())
    if card is None or not s.card_visible(card, user):
        return 404, {'message': 'Content not found'}
    team_ids = [int(t) for t in fields.get('teamIds') or []]
    if any(t not in s.teams for t in team_ids):
        return 404, {'message': 'Team not found'}
    people = {int(u) for u in fields.get('assigneeIds') or []}
    if any(s.users.get(u, {}).get('organizationId') != user['organizationId'] for u in people):
        return 404, {'message': 'User not found'}
    teams = {t: s.teams[t] for t in team_ids}
    for team in teams.values():
        people.update(u for u in team.get('_members', []) if u in s.users)
    if fields.get('selfAssign'):
        people.add(user['id'])
    if not people:
        return 422, {'message': 'Choose whom to assign this to'}
    with s.lock:
        for uid in sorted(people):
            if any(a['_to'] == uid and a['assignableId'] == str(card['id']) and not a.get('_dismissed')
                   for a in s.assignments):
                continue
            aid = s.next_id()
            via = [{'id': t, 'name': team.get('name') or team.get('label'), 'message': fields.get('message'),
                    'assignor': person(user)} for t, team in teams.items() if uid in team.get('_members', [])]
            s.assignments.append({
                'id': str(aid), 'state': 'assigned', 'assignableId': str(card['id']), 'assignableType': 'Card',
                'assignor': person(user), 'title': card.get('title') or card.get('message'),
                'message': fields.get('message'), 'dueAt': fields.get('dueAt'), 'startedAt': None,
                'completedAt': None, 'teams': via, '_to': uid, '_by': user['id'], '_created': aid})
            if uid != user['id']:
                s.notify(uid, user, 'assignment',
                         '%s assigned you %s' % (user.get('name'), card.get('title') or 'a card'),
                         'card', card['id'], str(card['id']))
    return 200, {'status': 'assigned'}


@route('GET', r'/api/v2/assignments')
def assignments(h):
    """The user's assignments, filtered by state[] (assigned, started, completed); listing them marks
    them seen."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    s, states = h.store, set(h.listed('state[]'))
    mine = [a for a in my_assignments(s, user) if not states or assignment_state(s, a) in states]
    shown = []
    for a in page(mine, h.query):
        a['_seen'] = True
        card = s.cards[a['assignableId']]
        shown.append(dict(s.show(a), state=assignment_state(s, a), imageUrl=card.get('imageUrl'),
                          assignable=s.card_view(card, user)))
    return 200, {'assignments': shown, 'assignmentCount': len(mine)}


@route('GET', r'/api/v2/assignments/notice')
def new_assignments(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    return 200, {'assignmentCount': sum(1 for a in my_assignments(h.store, user) if not a.get('_seen'))}


@route('POST', r'/api/v2/assignments/dismiss')
def dismiss_assignment(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    cid = h.query.get('content_id', '')
    mine = [a for a in my_assignments(h.store, user) if a['assignableId'] == cid]
    if not mine:
        return 404, {'message': 'Assignment not found'}
    for a in mine:
        a['_dismissed'] = True
    return 200, {'status': 'dismissed'}


# --- the learning queue and the user's metrics ---

@route('GET', r'/api/v2/learning_queue_items')
def learning_queue(h):
    """What the user keeps to learn: bookmarked, assigned and completed cards; an item is 'completed'
    once its card is completed and 'active' before; state[] filters."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    s, uid, states = h.store, user['id'], set(h.listed('state[]'))
    done = {str(c) for (u, c), state in s.completions.items() if u == uid and str(state).upper() == 'COMPLETED'}
    ids = ({str(c) for (u, c) in s.bookmarks if u == uid} | done |
           {a['assignableId'] for a in my_assignments(s, user)})
    items = []
    for card in cards_for(s, user):
        if str(card['id']) in ids:
            state = 'completed' if str(card['id']) in done else 'active'
            if not states or state in states:
                items.append({'id': card['id'], 'state': state, 'queueable': s.card_view(card, user)})
    return 200, {'learningQueueItems': page(items, h.query)}


@route('GET', r'/api/v2/user_level_metrics')
def level_metrics(h):
    """Counts of what the user made, completed and follows; the score is a point per card made or
    completed, and the topics are the tags of those cards."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    s, uid = h.store, user['id']
    made = [c for c in s.cards.values() if c.get('_author') == uid and not c.get('_deleted')]
    done = [s.cards[str(c)] for (u, c), state in s.completions.items()
            if u == uid and str(state).upper() == 'COMPLETED' and str(c) in s.cards]
    tags = Counter(t['name'] for c in made + done for t in c.get('tags') or [])
    return 200, {'smartbitesScore': len(made) + len(done), 'timeSpent': 0,
                 'followersCount': sum(1 for f in s.follows if f[1] == 'user' and f[2] == uid),
                 'followingsCount': sum(1 for f in s.follows if f[0] == uid and f[1] == 'user'),
                 'smartbitesCreated': len(made), 'smartbitesConsumed': len(done),
                 'topics': [{'id': n, 'name': n, 'score': k} for n, k in tags.most_common()],
                 'taxonomyTopics': []}


# --- analytics ---

def record(h, kind, entities):
    user = h.current_user()
    if user is None:
        return unauthorized()
    entities = [(str(t or ''), str(i or '')) for t, i in entities if i]
    if not entities:
        return 422, {'message': 'Nothing to record'}
    with h.store.lock:
        h.store.events.extend((user['id'], kind, t, i) for t, i in entities)
    return 200, {'status': 'recorded'}


@route('POST', r'/api/v2/analytics/visit')
def visit(h):
    body = h.body()
    event = body.get('event') or {}
    return record(h, 'visit', [(body.get('entity_type') or 'Card',
                                body.get('entity_id') or event.get('cardId'))])


@route('POST', r'/api/v2/analytics/impression')
def impression(h):
    return record(h, 'impression', [(e.get('entityType'), e.get('entityId'))
                                    for e in h.body().get('entityData') or []])


@route('POST', r'/api/v2/analytics/share_badge/([^/]+)')
def share_badge(h, badge):
    return record(h, 'share_badge', [('Badge', badge)])


# --- discover ---

def trending(h, types):
    user = h.current_user()
    if user is None:
        return unauthorized()
    cards = sorted(cards_for(h.store, user, types), key=lambda c: popularity(h.store, c), reverse=True)
    return 200, {'cards': views(h, page(cards, h.query), user), 'total': len(cards)}


route('GET', r'/api/v2/discover/trending_cards')(
    lambda h: trending(h, ('media', 'poll', 'video_stream', 'course', 'project')))
route('GET', r'/api/v2/discover/trending_pathways')(lambda h: trending(h, ('pack',)))
route('GET', r'/api/v2/discover/trending_journeys')(lambda h: trending(h, ('journey',)))


@route('GET', r'/api/v2/discover/videos')
def discover_videos(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    return 200, {'videos': views(h, page(cards_for(h.store, user, ('video_stream',)), h.query), user)}


def open_channels(store, user):
    """The channels the user may see: of the user's organization, open or followed or run by the user."""
    return [c for c in store.channels.values() if store.channel_visible(c, user)]


@route('GET', r'/api/v2/discover/channels')
def discover_channels(h):
    """Channels the user may see, the most followed first, then the newest."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    shown = [h.store.channel_view(c, user) for c in open_channels(h.store, user)]
    shown.sort(key=lambda c: (c.get('followersCount', 0), c['id']), reverse=True)
    return 200, {'channels': page(shown, h.query), 'total': len(shown)}


# --- custom carousels: sections of Discover that an organization makes ---

@route('POST', r'/api/v2/discover/carousels')
def make_carousel(h):
    """Makes a carousel of the user's organization from the ids of cards (kind 'card' or none),
    channels ('channel') or people ('user'), and adds it at the end of the organization's Discover
    configuration under the key the app reads: discover/carousel/<id> for a carousel of cards
    (served by carousel_content), discover/carousel/customCarousel/<kind>/<id> for a structure."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    s, fields = h.store, h.body().get('carousel') or {}
    kind, label = fields.get('kind'), (fields.get('label') or '').strip()
    if kind not in (None, 'card', 'channel', 'user') or not label:
        return 422, {'message': 'A carousel needs a label and a kind of card, channel or user'}
    ids = [str(i) for i in fields.get('ids') or []]
    if any(carousel_entity(s, kind, i, user) is None for i in ids):
        return 404, {'message': 'Content not found'}
    org = s.organizations[user['organization']['hostName']]
    with s.lock:
        cid = s.next_id()
        s.carousels[str(cid)] = {'id': cid, 'label': label, 'kind': kind, '_ids': ids, '_org': org['id']}
        config = next((c for c in org['configs'] if c['name'] == 'OrgCustomizationConfig'), None)
        if config is None:
            config = {'id': s.next_id(), 'name': 'OrgCustomizationConfig', 'value': {'version': '1'}}
            org['configs'].append(config)
        discover = config['value'].setdefault('discover', {})
        key = 'discover/carousel/%s%d' % ('customCarousel/%s/' % kind if kind else '', cid)
        discover[key] = {'label': label, 'index': len(discover), 'visible': True, 'custom_carousel': True}
    return 200, {'id': cid, 'key': key, 'label': label}


def carousel_entity(store, kind, eid, user):
    """A card, channel or person of a carousel as the user sees it; None when it is not there."""
    if kind == 'channel':
        channel = store.channels.get(int(eid)) if eid.isdigit() else None
        return store.channel_view(channel, user) if channel and store.channel_visible(channel, user) else None
    if kind == 'user':
        other = store.users.get(int(eid)) if eid.isdigit() else None
        if other is None or other['organizationId'] != user['organizationId']:
            return None
        return dict(person(other), followersCount=sum(1 for f in store.follows if f[1:] == ('user', other['id'])),
                    following=(user['id'], 'user', other['id']) in store.follows)
    card = store.cards.get(eid)
    return store.card_view(card, user) if store.card_visible(card, user) else None


def carousel_items(h, carousel_id, kinds):
    """What a carousel of the user's organization holds, in the order it was made."""
    user = h.current_user()
    carousel = h.store.carousels.get(carousel_id or '')
    if carousel is None or carousel['_org'] != user['organizationId'] or carousel['kind'] not in kinds:
        return None
    found = [carousel_entity(h.store, carousel['kind'], i, user) for i in carousel['_ids']]
    return [e for e in found if e is not None]


@route('GET', r'/api/v2/discover/carousel_content')
def carousel_content(h):
    """The cards of a carousel (uuid: its id)."""
    if h.current_user() is None:
        return unauthorized()
    cards = carousel_items(h, h.query.get('uuid'), (None, 'card'))
    if cards is None:
        return 404, {'message': 'Carousel not found'}
    return 200, {'cards': page(cards, h.query), 'total': len(cards)}


@route('GET', r'/api/v2/structures/([^/]+)/structured_items')
def structured_items(h, channel_id):
    """A custom carousel's cards, channels or people; or a channel's content in order: the cards
    posted to it, newest first."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    items = carousel_items(h, channel_id, (None, 'card', 'channel', 'user'))
    if items is not None:
        return 200, {'total': len(items), 'structuredItems': [{'entity': e} for e in page(items, h.query)]}
    channel = h.store.channels.get(int(channel_id)) if channel_id.isdigit() else None
    if channel is None:
        return 404, {'message': 'Channel not found'}
    cards = [c for c in cards_for(h.store, user)
             if channel['id'] in c.get('_channels', []) and h.store.shown_in_channel(channel['id'], c)]
    return 200, {'total': len(cards),
                 'structuredItems': [{'entity': v} for v in views(h, page(cards, h.query), user)]}


# --- search ---

def primary_type(card):
    """The content type a card is listed under: pathway, journey, article (a link), video, image,
    file, text, poll, ..."""
    kind, sub = card.get('cardType'), card.get('cardSubtype')
    if kind in ('pack', 'journey'):
        return 'pathway' if kind == 'pack' else 'journey'
    if kind == 'media':
        return 'article' if sub == 'link' else sub or 'text'
    return kind


def content_types(card):
    """Every content type name a card answers to in a content_type[] filter."""
    return {card.get('cardType'), card.get('cardSubtype'), primary_type(card)} | (
        {'insight'} if card.get('cardType') == 'media' else set())


def matches(text_of, query, every):
    words = [w for w in re.split(r'\W+', (query or '').lower()) if w]
    if not words:
        return True
    text = text_of.lower()
    return (all if every else any)(w in text for w in words)


def card_text(card):
    return ' '.join([card.get('title') or '', card.get('message') or '', card.get('provider') or ''] +
                    [t.get('name') or '' for t in card.get('tags') or []])


def iso_day(date):
    """A day as yyyy-mm-dd, from the dd/mm/yyyy the app sends (or yyyy-mm-dd)."""
    parts = (date or '').split('/')
    return '-'.join(reversed(parts)) if len(parts) == 3 else date


def found_cards(h, user, query, every=True):
    """Cards matching the query and the request's filters (content_type[], source_id[], level[],
    rating[], from_date, till_date, only_private)."""
    s = h.store
    types, sources = set(h.listed('content_type[]')), set(h.listed('source_id[]'))
    levels, ratings = set(h.listed('level[]')), {int(r) for r in h.listed('rating[]') if r.isdigit()}
    since, till = iso_day(h.query.get('from_date')), iso_day(h.query.get('till_date'))
    result = []
    for c in cards_for(s, user):
        if not matches(card_text(c), query, every):
            continue
        if types and not types & content_types(c) or sources and source_id(c) not in sources:
            continue
        if levels and c.get('skillLevel') not in levels:
            continue
        if h.flag('only_private') and (c.get('_author') != user['id'] or c.get('isPublic', True)):
            continue
        if since and (c.get('createdAt') or '')[:10] < since[:10] or till and (c.get('createdAt') or '')[:10] > till[:10]:
            continue
        if ratings:
            rated = h.store.card_view(c, user).get('averageRating')
            if not rated or int(float(rated)) not in ratings:
                continue
        result.append(c)
    return result


@route('GET', r'/api/v2/search')
def search(h):
    """Cards, people and channels matching q; segregate_pathways puts pathways and journeys in their
    own lists. The query is remembered for the recent and popular searches."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    s, q = h.store, h.query.get('q', '').strip()
    if q:
        with s.lock:
            s.queries.append((user['id'], q))
    cards = found_cards(h, user, q, h.query.get('query_type', 'and') != 'or')
    aggregations = Counter(primary_type(c) for c in cards)
    pathways = journeys = []
    if h.flag('segregate_pathways'):
        pathways = [c for c in cards if c['cardType'] == 'pack']
        journeys = [c for c in cards if c['cardType'] == 'journey']
        cards = [c for c in cards if c['cardType'] not in ('pack', 'journey')]
    types = set(h.listed('content_type[]'))
    people = [person(u) for u in s.users.values() if q and (not types or 'user' in types)
              and u['organizationId'] == user['organizationId']
              and matches(' '.join(str(u.get(k) or '') for k in ('name', 'handle')), q, True)]
    channels = [s.channel_view(c, user) for c in open_channels(s, user)
                if q and (not types or 'channel' in types)
                and matches((c.get('label') or '') + ' ' + (c.get('description') or ''), q, True)]
    return 200, {'cards': views(h, page(cards, h.query), user), 'total': len(cards),
                 'pathways': views(h, page(pathways, h.query), user),
                 'journeys': views(h, page(journeys, h.query), user),
                 'users': people, 'channels': channels,
                 'aggregations': [{'type': 'content_type', 'id': t, 'display_name': t.replace('_', ' ').title(),
                                   'count': n} for t, n in aggregations.most_common() +
                                  [('user', len(people)), ('channel', len(channels))] if n]}


@route('GET', r'/api/v2/search/initial_state')
def search_initial_state(h):
    """The user's latest distinct searches and the searches made most often in the organization."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    org = user['organizationId']
    recent = []
    for uid, q in reversed(h.store.queries):
        if uid == user['id'] and q.lower() not in [r.lower() for r in recent]:
            recent.append(q)
    counts = Counter(q.lower() for uid, q in h.store.queries
                     if h.store.users.get(uid, {}).get('organizationId') == org)
    return 200, {'recent': recent[:10], 'popular': [q for q, n in counts.most_common(10)]}


def smart_card(store, card):
    view = store.show(card)
    return {'id': str(card['id']), 'title': card.get('title') or card.get('message'),
            'description': card.get('message'), 'level': card.get('skillLevel'),
            'language': [card['language']] if card.get('language') else [],
            'image': (card.get('resource') or {}).get('imageUrl') or card.get('imageUrl'),
            'prices': view.get('prices') or [], 'readable_card_type': card.get('readableCardType'),
            'provider_name': card.get('provider'), 'date': card.get('createdAt'),
            'isPublic': card.get('isPublic', True), 'source_id': source_id(card),
            'content_type': primary_type(card), 'user_id': card.get('_author'),
            'duration': (card.get('eclDurationMetadata') or {}).get('calculated_duration') or 0,
            'rating': 0, 'plan': []}


def smart_search(h, public_only):
    user = h.current_user()
    if user is None:
        return unauthorized()
    body = h.body()
    if not public_only and (body.get('search_term') or '').strip():  # the open search repeats the same query
        with h.store.lock:
            h.store.queries.append((user['id'], body['search_term'].strip()))
    types, levels = set(body.get('content_type') or []), set(body.get('level') or [])
    sources, languages = set(body.get('source_id') or []), set(body.get('language') or [])
    cards = [c for c in cards_for(h.store, user) if matches(card_text(c), body.get('search_term'), True)
             and (not public_only or c.get('isPublic', True))
             and (not types or types & content_types(c)) and (not levels or c.get('skillLevel') in levels)
             and (not sources or source_id(c) in sources) and (not languages or c.get('language') in languages)]
    limit, offset = int(body.get('limit') or 0) or len(cards), int(body.get('offset') or 0)
    shown = [smart_card(h.store, c) for c in cards[offset:offset + limit]]
    answer = {'total': len(cards), 'nextOffset': offset + len(shown), 'cards': shown}
    if body.get('aggs_enabled'):
        counts = Counter(primary_type(c) for c in cards)
        sources = Counter(source_id(c) for c in cards if source_id(c))
        answer['aggregations'] = {'content_type': {'content_type': {
            'buckets': [{'key': k, 'doc_count': n} for k, n in counts.most_common()]}},
            'source_id': {'source_id': {'buckets': [{'key': k, 'doc_count': n} for k, n in sources.most_common()]}}}
    return 200, answer


route('POST', r'/org_search_content_items')(lambda h: smart_search(h, False))
route('POST', r'/open_search_content_items')(lambda h: smart_search(h, True))


# --- content sources: the providers named on the organization's cards ---

def source_id(card):
    name = (card.get('provider') or '').strip()
    return 'source-' + re.sub(r'\W+', '-', name.lower()).strip('-') if name else None


@route('GET', r'/api/v1/sources')
def sources(h):
    """One source per provider the user's visible cards name (source_ids[] picks some; is_featured=true
    those the organization features)."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    wanted = set(h.listed('source_ids[]'))
    found = {}
    for c in cards_for(h.store, user):
        sid = source_id(c)
        if sid and sid not in found and (not wanted or sid in wanted):
            found[sid] = {'id': sid, 'display_name': c['provider'].strip(), 'logo_url': c.get('providerImage'),
                          'organization_id': user['organizationId'],
                          'categories': h.store.featured_sources.get((user['organizationId'], sid), []),
                          'source_type': {'id': 'provider', 'name': 'provider', 'display_name': 'Provider',
                                          'image_url': None}}
    items = sorted((x for x in found.values() if not h.flag('is_featured')
                    or (user['organizationId'], x['id']) in h.store.featured_sources),
                   key=lambda x: x['display_name'].lower())
    return 200, {'data': page(items, h.query)}


@route('POST', r'/api/v1/sources/([^/]+)/feature')
def feature_source(h, sid):
    """The organization features a content source, of the given categories (course, virtual_lab): Discover's
    featured providers list it."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    if not any(source_id(c) == sid for c in cards_for(h.store, user)):
        return 404, {'message': 'Source not found'}
    with h.store.lock:
        h.store.featured_sources[(user['organizationId'], sid)] = h.body().get('categories') or []
    return 200, {'id': sid, 'is_featured': True}


@route('GET', r'/api/v1/ecl_settings/default_source_enabled')
def default_source_enabled(h):
    """Whether the user's organization searches open content too (its defaultSourceEnabled setting)."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    return 200, {'response': 'ok', 'defaultSourceEnabled': bool(user['organization'].get('defaultSourceEnabled'))}


# --- topics: the taxonomy and the topics users request ---

def topic_node(domain, topic=None):
    name = topic or domain
    node_id = re.sub(r'\W+', '_', (domain + ('.' + topic if topic else '')).lower())
    return {'id': node_id, 'taxoId': 'default', 'name': node_id, 'label': name,
            'path': domain + ('/' + topic if topic else ''), 'query': name, 'status': 'active',
            'imageUrl': None, 'i': 1, 'd': 2 if topic else 1, '_s': 0, 'data': []}


@route('GET', r'/taxonomy_tree')
def taxonomy_tree(h):
    """The taxonomy from node_id (the domains when absent; the taxonomy's own id is its root, whose
    children are the domains) down to maxdepth levels."""
    depth = int(h.query.get('maxdepth') or 2)
    node = h.query.get('node_id')
    roots = []
    for domain, topics in TAXONOMY.items():
        top = topic_node(domain)
        top['data'] = [topic_node(domain, t) for t in topics] if depth > 1 or node else []
        roots.append(top)
    if node and node == h.query.get('taxo_id'):
        return 200, [dict(topic_node('Topics'), id=node, name=node, data=roots)]
    if node:
        roots = [n['data'] if n['id'] == node else [t for t in n['data'] if t['id'] == node] for n in roots]
        roots = [n for group in roots for n in group]
        if not roots:
            return 404, {'message': 'Topic not found'}
    return 200, roots


@route('GET', r'/taxonomy_keywords/search_topics')
def search_topics(h):
    """Taxonomy topics whose name matches the query."""
    q = h.query.get('query', '')
    return 200, {'topics': [{'topicId': topic_node(d, t)['id'], 'topicLabel': t, 'topicName': topic_node(d, t)['id'],
                             'imageUrl': None, 'domain': {'domainId': topic_node(d)['id'], 'domainLabel': d,
                                                          'domainName': topic_node(d)['id']}}
                            for d, topics in TAXONOMY.items() for t in topics if matches(t, q, True)]}


@route('GET', r'/api/v2/topic_requests')
def topic_requests(h):
    """The organization's requested topics, filtered by q (in the label), state[] and requestor_id."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    states, q = set(h.listed('state[]')), h.query.get('q', '').lower()
    by = h.query.get('requestor_id')
    found = [r for r in h.store.topic_requests if r['_org'] == user['organizationId']
             and (not states or r['state'] in states)
             and q in r['label'].lower() and (not by or str(r['_by']) == by)]
    return 200, {'topicRequests': [h.store.show(r) for r in page(found, h.query)], 'total': len(found)}


@route('POST', r'/api/v2/topic_requests/batch_create')
def create_topic_requests(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    labels = [t.strip() for t in h.listed('topics[]') if t.strip()]
    if not labels:
        return 422, {'message': 'Topics can\'t be blank'}
    with h.store.lock:
        for label in labels:
            if not any(r['label'].lower() == label.lower() and r['_by'] == user['id']
                       for r in h.store.topic_requests):
                h.store.topic_requests.append({'id': str(h.store.next_id()), 'label': label,
                                               'state': 'pending', '_by': user['id'],
                                               '_org': user['organizationId']})
    return 200, {'status': 'created'}
