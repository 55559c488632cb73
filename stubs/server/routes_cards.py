"""Part of the stand-in server: cards (insight, smart, link, poll, quiz, pathway and journey cards),
with what users do to them (votes, bookmarks, completions, ratings, comments, poll and quiz answers,
reports), the files and link resources cards carry, and the pins of a channel or team.

Cards live in store.cards in the app's JSON shape; store.card_view (set here) adds what the asking user
did to a card. Pathways ('pack') and journeys ('journey') keep their items in '_items' (card ids)."""
import email.parser
import re
import uuid
from urllib.parse import urlparse
from server import Raw, now, person, route, unauthorized, page

STATES = ('published', 'draft', 'new', 'archived')


def init(store):
    store.resources = {}       # link resource id -> resource
    store.file_resources = {}  # file resource id -> file resource
    store.ratings = {}         # (user id, card id) -> rating (1..5)
    store.dismissed = set()    # (user id, card id)
    store.poll_answers = {}    # (user id, card id) -> list of option ids
    store.reportings = []      # card and comment reports
    store.card_view = lambda card, user: card_view(store, card, user)
    store.card_visible = lambda card, user: visible(store, card, user)


def not_found():
    return 404, {'message': 'Record not found'}


def invalid(message):
    return 422, {'message': message}


def ints(values):
    return [int(v) for v in values or [] if str(v).strip().lstrip('-').isdigit()]


def visible(store, card, user):
    """Whether a user may see a card: its author always; others when it is published or new, not
    hidden, and public or shared with them (directly, through a team, or through a channel)."""
    if card is None:
        return False
    uid = user and user['id']
    if card.get('_author') == uid:
        return True
    if card.get('state') not in ('published', 'new') or card.get('hidden'):
        return False
    if card.get('isPublic', True):
        return True
    teams = [store.teams.get(t) for t in card.get('_teams', []) + card.get('_permitted_teams', [])]
    return uid in card.get('_users', []) or any(
        t and uid in t.get('_members', []) for t in teams) or bool(card.get('_channels'))


def card_view(store, card, user):
    """A card as a user sees it: the stored card plus what that user and everyone did to it."""
    cid, uid = card['id'], user and user['id']
    view = store.show(card)
    done = store.completions.get((uid, cid))
    votes = [v for v in store.votes if v[2] == cid and v[1] == 'Card']
    ratings = [r for (u, c), r in store.ratings.items() if c == cid]
    view.update({
        'votesCount': len(votes),
        'isUpvoted': any(v[0] == uid for v in votes),
        'upvoted': any(v[0] == uid for v in votes),
        'voters': [person(store.users[v[0]]) for v in votes if v[0] in store.users],
        'commentsCount': sum(1 for c in store.comments.values() if c.get('_on') == ('card', cid)),
        'isBookmarked': (uid, cid) in store.bookmarks,
        'completionState': str(done).upper() if done else None,
        'isAssigned': any(a.get('_to') == uid and str(a.get('assignableId')) == str(cid)
                          and not a.get('_dismissed') for a in store.assignments),
        'isReported': any(r['_by'] == uid and r.get('cardId') == cid for r in store.reportings),
        'userRating': str(store.ratings[(uid, cid)]) if (uid, cid) in store.ratings else None,
        'averageRating': '%.1f' % (sum(ratings) / len(ratings)) if ratings else None,
        'allRatings': {str(n): ratings.count(n) for n in range(1, 6)},
        'channels': [{'id': c, 'label': store.channels[c].get('label')}
                     for c in card.get('_channels', []) if c in store.channels],
        'teams': [{'id': t, 'name': store.teams[t].get('name') or store.teams[t].get('label')}
                  for t in card.get('_teams', []) if t in store.teams],
    })
    if view['isAssigned'] and not done:  # an assigned card not yet started
        view['completionState'] = 'INITIALIZED'
    view.setdefault('name', card.get('title') or card.get('message'))  # pathways and streams are read by name
    if card['cardType'] in ('poll', 'quiz'):
        answered = store.poll_answers.get((uid, cid))
        counts = [o for a in store.poll_answers.items() if a[0][1] == cid for o in a[1]]
        view['options'] = [dict(o, count=counts.count(o['id'])) for o in card.get('options', [])]
        view['hasAttempted'] = answered is not None
        view['attemptCount'] = len({u for (u, c) in store.poll_answers if c == cid})
        view['attemptedOptions'] = [o for o in view['options'] if answered and o['id'] in answered]
        view['attemptedOption'] = (view['attemptedOptions'] or [None])[0]
        if any(o['isCorrect'] for o in view['options']):  # a poll with a right answer is a quiz
            view['isAssessment'] = True
            view['quiz'] = {'id': cid, 'cardId': cid, 'reanswerable': card.get('canBeReanswered', False),
                            'hasAttempted': answered is not None, 'passingCriteria': 100,
                            'passed': None if answered is None else set(answered) == correct(card),
                            'quizQuestions': [{'id': cid, 'question': card.get('title') or card.get('message'),
                                               'questionAttempts': answered or [],
                                               'passed': None if answered is None else set(answered) == correct(card),
                                               'questionOptions': [{'id': o['id'], 'option': o['label'],
                                                                    'isCorrect': o['isCorrect']}
                                                                   for o in card['options']]}]}
    if card['cardType'] in ('pack', 'journey'):
        items = [store.cards.get(str(i)) for i in card.get('_items', [])]
        items = [i for i in items if visible(store, i, user)]
        view['packCards'] = [card_view(store, i, user) for i in items]
        view['packCount'] = len(items)
        finished = sum(1 for i in items if is_done(store, uid, i))
        # every card done but the pathway not yet marked complete reads 98, the share at which the
        # pathway screen offers "Mark as complete"
        view['completedPercentage'] = (100 if is_done(store, uid, card) else 98 if items and finished == len(items)
                                       else finished * 100 // len(items) if items else 0)
        if card['cardType'] == 'journey':
            view['journeyPacksCount'] = len(items)
            view['journeySection'] = [{'card_id': p['id'], 'block_title': p['title'],
                                       'pack_cards': p['packCards'], 'start_date': None,
                                       'completed_percentage': p['completedPercentage']}
                                      for p in view['packCards']]
    return view


def correct(card):
    return {o['id'] for o in card.get('options', []) if o['isCorrect']}


def is_done(store, uid, card):
    return str(store.completions.get((uid, card['id'])) or '').upper() == 'COMPLETED'


def found(h, cid, user):
    card = h.store.cards.get(str(cid).strip())
    return card if visible(h.store, card, user) else None


# --- creating and editing cards ---

def known(ids, records, what):
    """The ids as ints, all of them among the records (else LookupError, answered as 422)."""
    wanted = ints(ids)
    if len(wanted) != len(ids) or any(i not in records for i in wanted):
        raise LookupError('%s not found' % what)
    return wanted


def apply_fields(store, card, fields):
    """Copies the fields of a create or edit request (the app's PostInsight) onto a card."""
    for key, to in (('title', 'title'), ('message', 'message'), ('language', 'language'),
                    ('provider', 'provider'), ('provider_image', 'providerImage'),
                    ('readable_card_type_name', 'readableCardType')):
        if fields.get(key) is not None:
            card[to] = fields[key]
    for key, to in (('hidden', 'hidden'), ('auto_complete', 'autoComplete'),
                    ('can_be_reanswered', 'canBeReanswered')):
        if key in fields:
            card[to] = bool(fields[key])
    if fields.get('card_subtype'):
        card['cardSubtype'] = fields['card_subtype']
    if fields.get('state') in STATES:
        card['state'] = fields['state']
    if fields.get('is_public') is not None:
        card['isPublic'] = str(fields['is_public']).lower() == 'true'
    if 'is_paid' in fields:  # a stand-in: a price can be set, but nothing here ever takes payment
        card['isPaid'] = bool(fields['is_paid'])
        card['prices'] = [{'id': p.get('id') or store.next_id(), 'amount': str(p.get('amount')),
                           'currency': p.get('currency')}
                          for p in fields.get('prices_attributes') or [] if not p.get('destroy')]
    if fields.get('duration'):
        card['eclDurationMetadata'] = {'calculatedDuration': int(fields['duration'])}
    if fields.get('card_metadatum_attributes'):
        level = fields['card_metadatum_attributes']
        card['cardMetadatum'] = {'id': card['id'], 'plan': level.get('plan')}
        card['skillLevel'] = level.get('level')
    if fields.get('topics') is not None:
        card['tags'] = [{'id': str(i), 'name': t} for i, t in enumerate(fields['topics'], 1)]
    if fields.get('channel_ids') is not None:
        card['_channels'] = known(fields['channel_ids'], store.channels, 'Channel')
    if fields.get('team_ids') is not None:
        card['_teams'] = known(fields['team_ids'], store.teams, 'Group')
    if fields.get('users_with_access_ids') is not None:
        card['_users'] = known(fields['users_with_access_ids'], store.users, 'User')
        card['usersWithAccess'] = [person(store.users[u]) for u in card['_users']]
    if fields.get('users_with_permission_ids') is not None:
        card['usersPermitted'] = [person(store.users[u])
                                  for u in known(fields['users_with_permission_ids'], store.users, 'User')]
    if fields.get('teams_with_permission_ids') is not None:
        card['_permitted_teams'] = known(fields['teams_with_permission_ids'], store.teams, 'Group')
        card['teamsPermitted'] = [{'id': t, 'name': store.teams[t].get('name')} for t in card['_permitted_teams']]
    if fields.get('file_resource_ids') is not None:
        card['fileResources'] = [store.show(store.file_resources[i])
                                 for i in known(fields['file_resource_ids'], store.file_resources, 'File')]
    if fields.get('card_badging_attributes'):
        wanted = fields['card_badging_attributes']
        badge = getattr(store, 'badges', {}).get(int(wanted.get('badge_id') or 0))
        if badge is None:
            raise LookupError('Badge not found')
        card['badging'] = {'id': badge['id'], 'badgeId': badge['id'], 'type': 'CardBadge',
                           'title': wanted.get('title') or badge.get('title'), 'imageUrl': badge.get('imageUrl'),
                           'allQuizzesAnswered': bool(wanted.get('all_quizzes_answered'))}
    if fields.get('filestack') is not None:
        card['filestack'] = fields['filestack']
        # an uploaded picture is the card's image, in the fields the app reads it from
        card['picture'] = next((f.get('url') for f in card['filestack']
                                if str(f.get('mimetype')).startswith('image/')), None)
        card['avatarimages'] = card['picture'] and dict.fromkeys(('tiny', 'small', 'medium', 'large'), card['picture'])
    if fields.get('training_details') is not None:  # a training's dates, meeting and registration type
        card['trainingDetails'] = {re.sub(r'_(\w)', lambda m: m.group(1).upper(), k): v
                                   for k, v in fields['training_details'].items()}
    if fields.get('resource_id'):
        resource = store.resources.get(int(fields['resource_id']))
        if resource is None:
            raise LookupError('Resource not found')
        card['resource'] = {k: resource.get(k) for k in ('id', 'url', 'title', 'description', 'imageUrl',
                                                         'siteName', 'videoUrl', 'type')}
        card['resource']['site'] = resource.get('siteName')
    if fields.get('options') is not None:
        kept = {o['id']: o for o in card.get('options', [])}
        options = []
        for o in fields['options']:
            if o.get('id') in kept:
                if not o.get('destroy'):
                    options.append(dict(kept[o['id']], label=o.get('label', kept[o['id']]['label']),
                                        isCorrect=bool(o.get('is_correct', kept[o['id']]['isCorrect']))))
            elif o.get('label'):
                options.append({'id': store.next_id(), 'label': o['label'],
                                'isCorrect': bool(o.get('is_correct') or o.get('isCorrect')), 'count': 0})
        card['options'] = options


def new_card(store, user, card_type, fields):
    cid = store.next_id()
    card = {'id': cid, 'cardType': card_type, 'cardSubtype': 'text', 'title': None, 'message': None,
            'state': 'published', 'isPublic': True, 'isPaid': False, 'prices': [], 'hidden': False,
            'author': person(user), 'creator': person(user), 'createdAt': now(), 'publishedAt': now(),
            'shareUrl': 'https://%s/insights/%d' % (store.domain, cid), 'slug': 'card-%d' % cid,
            'tags': [], 'fileResources': [], 'filestack': [], 'usersWithAccess': [], 'usersPermitted': [],
            'teamsPermitted': [], 'mentions': [], 'options': [], 'isOfficial': False, 'viewsCount': 0,
            '_author': user['id'], '_created': cid, '_channels': [], '_teams': [], '_users': [],
            '_permitted_teams': [], '_items': []}
    if card_type in ('pack', 'journey'):
        card.update(cardSubtype='simple' if card_type == 'pack' else 'self_paced', state='draft')
    apply_fields(store, card, fields)
    if card['state'] == 'draft':
        card['publishedAt'] = None
    stream = fields.get('video_stream')
    if card_type == 'video_stream' and stream:
        card['videoStream'] = {'id': store.next_id(), 'uuid': stream.get('uuid') or str(uuid.uuid4()),
                               'name': card['title'], 'status': stream.get('status') or 'upcoming',
                               # the app's "yyyy-MM-dd HH:mm:ss" (UTC) in the form the card views read
                               'startTime': re.sub(r'^(\S+) (\S+)$', r'\1T\2.000Z', stream.get('start_time') or '') or None,
                               'recording': stream.get('recording')}
    return card


def check_card(card):
    if card['cardType'] in ('poll', 'quiz') and len(card['options']) < 2:
        return 'A poll needs at least two options'
    if not (card.get('title') or card.get('message') or card.get('resource') or card['fileResources']
            or card['filestack']):
        return "Message can't be blank"
    return None


@route('POST', r'/api/v2/cards')
def create_card(h):
    """Creates an insight (card_type media, subtype text/link/image/video/file), a poll or quiz, a
    pathway (pack), a journey or a live training (training, subtype vilt, with its training_details)."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    fields = h.body().get('card') or {}
    # the app's stream screens send the stream's attributes without a card type
    card_type = fields.get('card_type') or ('video_stream' if fields.get('video_stream') else 'media')
    if card_type not in ('media', 'poll', 'quiz', 'pack', 'journey', 'video_stream', 'project', 'course', 'training'):
        return invalid('Card type is not included in the list')
    return add_card(h, user, card_type, fields)


def add_card(h, user, card_type, fields):
    with h.store.lock:
        try:
            card = new_card(h.store, user, card_type, fields)
        except LookupError as e:
            return invalid(str(e))
        problem = check_card(card)
        if problem:
            return invalid(problem)
        h.store.cards[str(card['id'])] = card
        import routes_teams
        routes_teams.card_created(h.store, user, card)
    return 200, card_view(h.store, card, user)


@route('POST', r'/api/poll_cards')
def create_poll_card(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    body = h.body()
    fields = {'title': body.get('title'), 'message': body.get('title'), 'card_subtype': 'text',
              'topics': body.get('topics'), 'channel_ids': body.get('channel_ids'),
              'file_resource_ids': body.get('file_ids'),
              'options': [{'label': o.get('label'), 'is_correct': o.get('isCorrect')}
                          for o in body.get('options') or []]}
    return add_card(h, user, 'poll', fields)


@route('GET', r'/api/v2/cards/([^/]+)')
def get_card(h, cid):
    user = h.current_user()
    if user is None:
        return unauthorized()
    card = found(h, cid, user)
    if card is None:
        return not_found()
    card['viewsCount'] = card.get('viewsCount', 0) + 1
    card.setdefault('_viewers', [])
    if user['id'] not in card['_viewers']:
        card['_viewers'].append(user['id'])
    return 200, h.store.card_view(card, user)


def signed_in_card(h, cid):
    """(user, card, None) for a signed-in user and a card they can see, else (.., .., error answer)."""
    user = h.current_user()
    if user is None:
        return None, None, unauthorized()
    card = found(h, cid, user)
    return user, card, (None if card else not_found())


def own_card(h, cid):
    """As signed_in_card, and refused (403) unless the user is the card's author."""
    user, card, error = signed_in_card(h, cid)
    if error is None and card['_author'] != user['id']:
        error = 403, {'message': 'You are not authorized to change this card'}
    return user, card, error


OK = {'status': 'success'}


@route('PUT', r'/api/v2/cards/([^/]+)')
def update_card(h, cid):
    user, card, error = own_card(h, cid)
    if error:
        return error
    fields = h.body().get('card') or {}
    with h.store.lock:
        before = dict(card)
        try:
            apply_fields(h.store, card, fields)
        except LookupError as e:
            return invalid(str(e))
        problem = check_card(card)
        if problem:
            card.clear()
            card.update(before)
            return invalid(problem)
    return 200, card_view(h.store, card, user)


@route('DELETE', r'/api/v2/cards/([^/]+)')
def delete_card(h, cid):
    user, card, error = own_card(h, cid)
    if error:
        return error
    store, cid = h.store, card['id']
    with store.lock:
        del store.cards[str(cid)]
        for other in store.cards.values():
            if cid in other.get('_items', []):
                other['_items'].remove(cid)
        store.bookmarks -= {b for b in store.bookmarks if b[1] == cid}
        store.votes -= {v for v in store.votes if v[1] == 'Card' and v[2] == cid}
        for key in [k for k, c in store.comments.items() if c.get('_on') == ('card', cid)]:
            del store.comments[key]
        for key in [k for k in store.completions if k[1] == cid]:
            del store.completions[key]
    return 200, OK


def newest_first(cards):
    return sorted(cards, key=lambda c: c.get('_created', 0), reverse=True)


@route('GET', r'/api/v2/cards')
def list_cards(h):
    """Cards by author, type, subtype, state and channel; is_official gives promoted cards (as feed
    items); sort=promoted_first puts promoted cards first. Only published cards of the user's organization,
    save one's own."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    q = h.query
    types, subtypes = h.listed('card_type[]'), h.listed('card_subtype[]') + h.listed('card_subtype')
    states, channels = h.listed('state[]'), ints(h.listed('channel_id[]'))
    import routes_feed
    cards = routes_feed.cards_for(h.store, user)  # newest first; the filters below keep that order
    if q.get('author_id'):
        cards = [c for c in cards if str(c['_author']) == q['author_id']]
    cards = [c for c in cards if c['state'] in (states or ['published'])]
    if types:
        cards = [c for c in cards if c['cardType'] in types]
    if subtypes:
        cards = [c for c in cards if c.get('cardSubtype') in subtypes]
    if channels:
        cards = [c for c in cards if set(channels) & set(c['_channels'])]
    official = q.get('is_official') == 'true'
    if official:
        cards = [c for c in cards if c.get('isOfficial')]
    if q.get('sort') == 'promoted_first':
        cards.sort(key=lambda c: not c.get('isOfficial'))
    shown = [card_view(h.store, c, user) for c in page(cards, q)]
    return 200, ({'items': shown} if official else {'cards': shown, 'total': len(cards)})


# --- completing, rating, promoting, publishing, sharing, dismissing ---

def completion(card, state):
    stamp = now()
    return {'completableId': card['id'], 'completableType': 'Card', 'state': state.lower(),
            'completedAt': stamp if state == 'COMPLETED' else None, 'startedAt': stamp,
            'id': card['id'], 'assignableId': str(card['id']), 'assignableType': 'Card'}


@route('POST', r'/api/v2/cards/([^/]+)/complete')
def complete_card(h, cid):
    """Marks a card complete for the user (the app reads the answer as a completion or as the
    assignment's new state); a rating sent along is recorded too."""
    user, card, error = signed_in_card(h, cid)
    if error:
        return error
    body = h.body()
    state = (body.get('state') or 'completed').upper()
    state = 'COMPLETED' if state == 'COMPLETE' else state  # the app's mark as complete sends "complete"
    if state not in ('COMPLETED', 'STARTED'):
        return invalid('State is not included in the list')
    rating = (body.get('contentRatingItem') or {}).get('rating')
    if rating is not None and not 1 <= int(rating) <= 5:
        return invalid('Rating must be between 1 and 5')
    with h.store.lock:
        if not is_done(h.store, user['id'], card):
            h.store.completions[(user['id'], card['id'])] = state
        if state == 'COMPLETED':
            complete_holders(h.store, user, card)
        if rating:
            h.store.ratings[(user['id'], card['id'])] = int(rating)
    return 200, completion(card, h.store.completions[(user['id'], card['id'])])


def complete_holders(store, user, card):
    """Completes the pathways whose cards the user has now all completed, where the organization
    completes them by itself (pathwayCompletionState autoCompletion); elsewhere the user marks a
    finished pathway complete. A journey is left to the user, whom the app offers to complete it once
    its pathways are done."""
    behaviour = ((user.get('organization') or {}).get('pathwayCompletionState') or {}).get('completionBehaviour')
    if str(behaviour).lower() != 'autocompletion':
        return
    for holder in list(store.cards.values()):
        if card['id'] in holder.get('_items', []) and holder['cardType'] == 'pack' \
                and not is_done(store, user['id'], holder):
            items = [store.cards.get(str(i)) for i in holder['_items']]
            if all(is_done(store, user['id'], i) for i in items if visible(store, i, user)):
                store.completions[(user['id'], holder['id'])] = 'COMPLETED'
                complete_holders(store, user, holder)


@route('POST', r'/api/v2/cards/([^/]+)/uncomplete')
def uncomplete_card(h, cid):
    user, card, error = signed_in_card(h, cid)
    if error:
        return error
    with h.store.lock:
        if h.store.completions.pop((user['id'], card['id']), None) is None:
            return invalid('Card is not completed')
    return 200, completion(card, 'INITIALIZED')


@route('PUT', r'/api/v2/cards/([^/]+)/start')
def start_card(h, cid):
    user, card, error = signed_in_card(h, cid)
    if error:
        return error
    with h.store.lock:
        h.store.completions.setdefault((user['id'], card['id']), 'STARTED')
    return 200, completion(card, h.store.completions[(user['id'], card['id'])])


@route('PUT', r'/api/v2/cards/([^/]+)/rate\.json')
def rate_card(h, cid):
    user, card, error = signed_in_card(h, cid)
    if error:
        return error
    body = h.body()
    rating = int(body.get('rating') or 0)
    if not 1 <= rating <= 5:
        return invalid('Rating must be between 1 and 5')
    with h.store.lock:
        h.store.ratings[(user['id'], card['id'])] = rating
        if body.get('level'):
            card['skillLevel'] = body['level']
    return 200, card_view(h.store, card, user)


def set_flag(h, cid, key, value):
    user, card, error = own_card(h, cid)
    if error and error[0] == 403 and user.get('role') == 'admin':
        error = None
    if error:
        return error
    card[key] = value
    return 200, OK


@route('PUT', r'/api/v2/cards/([^/]+)/promote')
def promote(h, cid):
    return set_flag(h, cid, 'isOfficial', True)


@route('PUT', r'/api/v2/cards/([^/]+)/unpromote')
def unpromote(h, cid):
    return set_flag(h, cid, 'isOfficial', False)


@route('POST', r'/api/v2/cards/([^/]+)/publish')
def publish(h, cid):
    """Publishes a draft pathway or journey; it needs at least one card in it."""
    user, card, error = own_card(h, cid)
    if error:
        return error
    if card['cardType'] in ('pack', 'journey') and not card['_items']:
        return invalid('Add at least one card before publishing')
    card.update(state='published', publishedAt=card.get('publishedAt') or now())
    return 200, OK


@route('POST', r'/api/v2/cards/([^/]+)/share')
def share(h, cid):
    user, card, error = signed_in_card(h, cid)
    if error:
        return error
    body = h.body()
    teams, users = ints(body.get('team_ids')), ints(body.get('user_ids'))
    unknown = [t for t in teams if t not in h.store.teams] + [u for u in users if u not in h.store.users]
    if unknown or not (teams or users):
        return invalid('Choose existing teams or users to share with')
    with h.store.lock:
        card['_teams'] = card['_teams'] + [t for t in teams if t not in card['_teams']]
        card['_users'] = card['_users'] + [u for u in users if u not in card['_users']]
        card['usersWithAccess'] = [person(h.store.users[u]) for u in card['_users']]
    return 200, {'card': card_view(h.store, card, user)}


@route('POST', r'/api/v2/cards/([^/]+)/dismiss')
def dismiss(h, cid):
    user, card, error = signed_in_card(h, cid)
    if error:
        return error
    h.store.dismissed.add((user['id'], card['id']))
    return 200, OK


@route('POST', r'/api/v2/cards/([^/]+)/post_to_channel')
def post_to_channel(h, cid):
    user, card, error = own_card(h, cid)
    if error:
        return error
    wanted = ints((h.body().get('card') or {}).get('channel_ids'))
    if not wanted or any(c not in h.store.channels for c in wanted):
        return invalid('Choose existing channels to post to')
    card['_channels'] = card['_channels'] + [c for c in wanted if c not in card['_channels']]
    return 200, card_view(h.store, card, user)


# --- polls and quizzes ---

@route('POST', r'/api/v2/cards/([^/]+)/responses')
def poll_response(h, cid):
    user, card, error = signed_in_card(h, cid)
    if error:
        return error
    chosen = ints(h.body().get('selections'))
    if card['cardType'] != 'poll' or not chosen or not set(chosen) <= {o['id'] for o in card['options']}:
        return invalid('Choose one of the options of this poll')
    key = (user['id'], card['id'])
    with h.store.lock:
        if key in h.store.poll_answers and not card.get('canBeReanswered'):
            return invalid('You have already answered this poll')
        h.store.poll_answers[key] = chosen
        h.store.completions[key] = 'COMPLETED'
        complete_holders(h.store, user, card)
    return 200, card_view(h.store, card, user)


@route('POST', r'/api/v2/quizzes/([^/]+)/answer')
def quiz_answer(h, qid):
    """Answers a quiz (a poll with right answers; the quiz and its one question share the card's
    id); the card is completed when the answer is right."""
    user, card, error = signed_in_card(h, qid)
    if error:
        return error
    if not correct(card):
        return not_found()
    answers = h.body().get('submittedAnswers') or {}
    chosen = ints(answers.get(str(card['id'])))
    key = (user['id'], card['id'])
    if not chosen or not set(chosen) <= {o['id'] for o in card['options']}:
        return invalid('Answer every question of the quiz')
    with h.store.lock:
        if key in h.store.poll_answers and not card.get('canBeReanswered'):
            return invalid('You have already answered this quiz')
        h.store.poll_answers[key] = chosen
        if set(chosen) == correct(card):
            h.store.completions[key] = 'COMPLETED'
            complete_holders(h.store, user, card)
    return 200, {'card': card_view(h.store, card, user)}


# --- pathways and journeys ---

def add_items(store, holder, ids):
    """Adds cards to a pathway (or pathways to a journey); refuses what does not fit."""
    kind = 'pack' if holder['cardType'] == 'journey' else None
    for i in ids:
        item = store.cards.get(str(i))
        if item is None or item['id'] == holder['id'] or item['cardType'] == 'journey' or \
                (kind and item['cardType'] != kind) or (not kind and item['cardType'] == 'pack'):
            return 'Card %s cannot be added to %s' % (i, holder.get('title') or holder['id'])
    holder['_items'] = holder['_items'] + [int(i) for i in ids if int(i) not in holder['_items']]


@route('POST', r'/api/v2/cards/([^/]+)/batch_add')
def batch_add(h, cid):
    user, holder, error = own_card(h, cid)
    if error:
        return error
    if holder['cardType'] not in ('pack', 'journey'):
        return invalid('Cards can only be added to a pathway or journey')
    with h.store.lock:
        problem = add_items(h.store, holder, ints(h.body().get('contentIds')))
    return (422, {'message': problem}) if problem else (200, OK)


@route('POST', r'/api/v2/pathways/([^/]+)/cards/batch_remove')
def batch_remove(h, cid):
    user, holder, error = own_card(h, cid)
    if error:
        return error
    gone = ints(h.body().get('card_ids'))
    if not gone or not set(gone) <= set(holder['_items']):
        return invalid('These cards are not in this pathway')
    holder['_items'] = [i for i in holder['_items'] if i not in gone]
    return 200, OK


@route('POST', r'/api/v2/cards/([^/]+)/custom_order')
def custom_order(h, cid):
    user, holder, error = own_card(h, cid)
    if error:
        return error
    order = ints(h.body().get('contentIds'))
    if sorted(order) != sorted(holder['_items']):
        return invalid('The new order must list each card of the pathway once')
    holder['_items'] = order
    return 200, OK


@route('POST', r'/api/v2/cards/([^/]+)/add_to_pathways')
def add_to_pathways(h, cid):
    user, card, error = signed_in_card(h, cid)
    if error:
        return error
    pathways = [h.store.cards.get(str(p)) for p in ints(h.body().get('pathId'))]
    if not pathways or any(p is None or p['_author'] != user['id'] or p['cardType'] != 'pack' for p in pathways):
        return invalid('Choose pathways of your own')
    with h.store.lock:
        for p in pathways:
            problem = add_items(h.store, p, [card['id']])
            if problem:
                return invalid(problem)
    return 200, {'card': card_view(h.store, card, user),
                 'successes': {'pathways': [card_view(h.store, p, user) for p in pathways]}}


@route('GET', r'/api/v2/cards/([^/]+)/addable_pathways')
def addable_pathways(h, cid):
    user, card, error = signed_in_card(h, cid)
    if error:
        return error
    mine = [p for p in newest_first(h.store.cards.values())
            if p['cardType'] == 'pack' and p['_author'] == user['id'] and card['id'] not in p['_items']
            and p['id'] != card['id']]
    return 200, {'cards': [card_view(h.store, p, user) for p in page(mine, h.query)], 'total': len(mine)}


@route('GET', r'/api/v2/pathways/([^/]+)')
def get_pathway(h, cid):
    user, card, error = signed_in_card(h, cid)
    if error:
        return error
    if card['cardType'] != 'pack':
        return not_found()
    return 200, card_view(h.store, card, user)


@route('GET', r'/api/v2/journeys/([^/]+)/pathway_cards')
def journey_pathway_cards(h, cid):
    user, journey, error = signed_in_card(h, cid)
    if error:
        return error
    pid = int(h.query.get('pathway_id') or 0)
    if journey['cardType'] != 'journey' or pid not in journey['_items']:
        return not_found()
    cards = card_view(h.store, h.store.cards[str(pid)], user)['packCards']
    return 200, {'cards': page(cards, h.query), 'total': len(cards)}


# --- metrics, assignable people ---

def actors(store, card, action):
    """Ids of the users who did an action (like, view, bookmark, comment, mark_as_complete) on a card."""
    cid = card['id']
    found_ids = {
        'like': [v[0] for v in store.votes if v[1] == 'Card' and v[2] == cid],
        'view': card.get('_viewers', []),
        'bookmark': [b[0] for b in store.bookmarks if b[1] == cid],
        'comment': [c['_author'] for c in store.comments.values() if c.get('_on') == ('card', cid)],
        'mark_as_complete': [k[0] for k in store.completions if k[1] == cid and is_done(store, k[0], card)],
    }.get(action)
    return None if found_ids is None else sorted(set(found_ids))


@route('GET', r'/api/v2/cards/([^/]+)/metric')
def metric(h, cid):
    user, card, error = signed_in_card(h, cid)
    if error:
        return error
    count = lambda action: len(actors(h.store, card, action))
    comments = sum(1 for c in h.store.comments.values() if c.get('_on') == ('card', card['id']))
    return 200, {'commentsCount': comments, 'likesCount': count('like'), 'bookmarksCount': count('bookmark'),
                 'viewsCount': card.get('viewsCount', 0), 'completesCount': count('mark_as_complete')}


@route('GET', r'/api/v2/cards/([^/]+)/metric_users')
def metric_users(h, cid):
    user, card, error = signed_in_card(h, cid)
    if error:
        return error
    ids = actors(h.store, card, h.query.get('action_type'))
    if ids is None:
        return invalid('Unknown action_type')
    return 200, [person(h.store.users[u]) for u in page(ids, h.query) if u in h.store.users]


@route('GET', r'/api/v2/cards/([^/]+)/assignable(?: |%20)?')
def assignable(h, cid):
    """Who a card can be assigned to: the organization's other users (type individuals) or its
    teams, matching q."""
    user, card, error = signed_in_card(h, cid)
    if error:
        return error
    q = (h.query.get('q') or '').lower()
    if h.query.get('type') == 'individuals':
        users = [u for u in h.store.users.values() if u['organizationId'] == user['organizationId']
                 and u['id'] != user['id'] and q in (u['name'] + ' ' + u['email']).lower()]
        found_users = [dict(person(u), assigned=any(
            str(a.get('assignableId')) == str(card['id']) and a.get('_to') == u['id']
            for a in h.store.assignments)) for u in users]
        return 200, {'assignable': {'users': page(found_users, h.query), 'teams': [], 'total': len(users)}}
    teams = [t for t in h.store.teams.values() if t.get('organizationId') == user['organizationId']
             and q in str(t.get('name') or '').lower()]
    shown = [h.store.show(t) for t in teams]
    return 200, {'assignable': {'teams': page(shown, h.query), 'users': [], 'total': len(teams)}}


# --- comments ---

def comment_view(store, comment, user):
    liked = (user['id'], 'Comment', comment['id']) in store.votes
    view = store.show(comment)
    view.update(votesCount=sum(1 for v in store.votes if v[1:] == ('Comment', comment['id'])),
                isUpvoted=liked, upVoted=liked,
                isReported=any(r['_by'] == user['id'] and r.get('commentId') == comment['id']
                               for r in store.reportings))
    return view


@route('GET', r'/api/v2/cards/([^/]+)/comments')
def card_comments(h, cid):
    user, card, error = signed_in_card(h, cid)
    if error:
        return error
    found_comments = sorted((c for c in h.store.comments.values() if c.get('_on') == ('card', card['id'])),
                            key=lambda c: c['_created'], reverse=h.query.get('order') != 'asc')
    return 200, {'comments': [comment_view(h.store, c, user) for c in page(found_comments, h.query)]}


@route('POST', r'/api/v2/cards/([^/]+)/comments')
def post_comment(h, cid):
    user, card, error = signed_in_card(h, cid)
    if error:
        return error
    fields = h.body().get('comment') or {}
    message = (fields.get('message') or '').strip()
    if not message:
        return invalid("Message can't be blank")
    mentioned = [u for u in h.store.users.values() if u.get('handle') and u['handle'] in message.split()]
    with h.store.lock:
        comment = {'id': h.store.next_id(), 'message': message, 'createdAt': now(), 'user': person(user),
                   'mentions': [person(u) for u in mentioned],
                   'fileResources': [h.store.show(h.store.file_resources[i]) for i in ints(fields.get('file_ids'))
                                     if i in h.store.file_resources],
                   '_on': ('card', card['id']), '_author': user['id']}
        comment['_created'] = comment['id']
        h.store.comments[comment['id']] = comment
        if card['_author'] != user['id']:
            h.store.notify(card['_author'], user, 'new_comment', '%s commented on your card' % user.get('name'),
                           'card', card['id'], str(card['id']))
    return 200, comment_view(h.store, comment, user)


@route('DELETE', r'/api/v2/cards/([^/]+)/comments/(\d+)')
def delete_comment(h, cid, comment_id):
    user, card, error = signed_in_card(h, cid)
    if error:
        return error
    comment = h.store.comments.get(int(comment_id))
    if comment is None or comment.get('_on') != ('card', card['id']):
        return not_found()
    if user['id'] not in (comment['_author'], card['_author']):
        return 403, {'message': 'You can only delete your own comments'}
    with h.store.lock:
        del h.store.comments[comment['id']]
        h.store.votes -= {v for v in h.store.votes if v[1:] == ('Comment', comment['id'])}
    return 200, OK


# --- votes (likes) and bookmarks ---

def content(store, kind, cid, user):
    """The record a vote is on ('Card', 'Comment', or another module's kind such as 'Post'), or None."""
    if kind == 'Card':
        card = store.cards.get(str(cid))
        return card if visible(store, card, user) else None
    if kind == 'Comment':
        return store.comments.get(cid)
    kept = getattr(store, kind.lower() + 's', None)  # e.g. store.posts, when a module keeps them
    return kept.get(cid, kept.get(str(cid))) if isinstance(kept, dict) else None


def vote_key(h, fields):
    user = h.current_user()
    if user is None:
        return None, unauthorized()
    kind = (fields.get('cardType') or fields.get('content_type') or 'Card').strip()
    kind = kind[:1].upper() + kind[1:]
    raw = str(fields.get('cardId') or fields.get('content_id') or '').strip()
    if not raw.isdigit():
        return None, invalid('content_id is required')
    if content(h.store, kind, int(raw), user) is None:
        return None, not_found()
    return (user['id'], kind, int(raw)), None


@route('POST', r'/api/v2/votes')
def vote(h):
    key, error = vote_key(h, h.body().get('vote') or {})
    if error:
        return error
    with h.store.lock:
        if key in h.store.votes:
            return invalid('You have already liked this')
        h.store.votes.add(key)
    return 200, OK


@route('DELETE', r'/api/v2/votes')
def unvote(h):
    key, error = vote_key(h, {'content_id': h.query.get('vote[content_id]'),
                              'content_type': h.query.get('vote[content_type]')})
    if error:
        return error
    with h.store.lock:
        if key not in h.store.votes:
            return not_found()
        h.store.votes.discard(key)
    return 200, OK


def bookmark_key(h, fields):
    user, card, error = signed_in_card(h, str(fields.get('cardId') or fields.get('content_id') or '0'))
    return (None if error else (user['id'], card['id'])), error


@route('POST', r'/api/v2/bookmarks')
def bookmark(h):
    key, error = bookmark_key(h, h.body().get('bookmark') or {})
    if error:
        return error
    with h.store.lock:
        if key in h.store.bookmarks:
            return invalid('Card is already bookmarked')
        h.store.bookmarks.add(key)
    return 200, OK


@route('DELETE', r'/api/v2/bookmarks')
def unbookmark(h):
    key, error = bookmark_key(h, {'content_id': h.query.get('bookmark[content_id]')})
    if error:
        return error
    with h.store.lock:
        if key not in h.store.bookmarks:
            return not_found()
        h.store.bookmarks.discard(key)
    return 200, OK


@route('GET', r'/api/v2/bookmarks')
def bookmarks(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    types = h.listed('card_type[]')
    cards = [h.store.cards.get(str(c)) for u, c in h.store.bookmarks if u == user['id']]
    cards = [c for c in newest_first(c for c in cards if visible(h.store, c, user))
             if not types or c['cardType'] in types]
    return 200, {'bookmarks': {'cards': [card_view(h.store, c, user) for c in page(cards, h.query)]}}


# --- reports ---

@route('POST', r'/api/v2/card_reportings')
def report_card(h):
    body = h.body()
    user, card, error = signed_in_card(h, str(body.get('cardId') or body.get('card_id') or '0'))
    if error:
        return error
    if not (body.get('reason') or '').strip():
        return invalid("Reason can't be blank")
    with h.store.lock:
        if any(r['_by'] == user['id'] and r.get('cardId') == card['id'] for r in h.store.reportings):
            return invalid('You have already reported this card')
        h.store.reportings.append({'cardId': card['id'], 'reason': body['reason'], '_by': user['id']})
    return 200, OK


@route('POST', r'/api/v2/comment_reportings')
def report_comment(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    comment = h.store.comments.get(int(h.query.get('comment_id') or 0))
    if comment is None:
        return not_found()
    if not (h.query.get('reason') or '').strip():
        return invalid("Reason can't be blank")
    with h.store.lock:
        if any(r['_by'] == user['id'] and r.get('commentId') == comment['id'] for r in h.store.reportings):
            return invalid('You have already reported this comment')
        h.store.reportings.append({'commentId': comment['id'], 'reason': h.query['reason'], '_by': user['id']})
    return 200, OK


# --- files, link resources, pins ---

@route('POST', r'/api/v2/file_resources')
def upload_file(h):
    """Stores an uploaded file (a multipart 'file' part) and answers where it can be had."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    raw = h.raw_body()
    message = email.parser.BytesParser().parsebytes(
        b'Content-Type: ' + (h.headers.get('Content-Type') or '').encode() + b'\r\n\r\n' + raw)
    part = next((p for p in (message.get_payload() if message.is_multipart() else [])
                 if p.get_param('name', header='content-disposition') == 'file'), None)
    if part is None or not part.get_filename():
        return invalid('File is required')
    with h.store.lock:
        fid = h.store.next_id()
        h.store.file_resources[fid] = {
            'id': fid, 'fileName': part.get_filename(), 'fileType': part.get_content_type(),
            'fileUrl': 'https://%s/uploads/%d/%s' % (h.store.domain, fid, part.get_filename()),
            'available': True, '_data': part.get_payload(decode=True) or b'', '_author': user['id']}
    return 200, h.store.show(h.store.file_resources[fid])


@route('GET', r'/api/v2/file_resources/(\d+)')
def get_file(h, fid):
    if h.current_user() is None:
        return unauthorized()
    found_file = h.store.file_resources.get(int(fid))
    return (200, h.store.show(found_file)) if found_file else not_found()


@route('GET', r'/uploads/(\d+)/[^/]+')
def download_file(h, fid):
    found_file = h.store.file_resources.get(int(fid))
    return (200, Raw(found_file['_data'], found_file['fileType'])) if found_file else not_found()


@route('POST', r'/api/v2/resources')
def create_resource(h):
    """A link resource for a link card: the url and what can be told from it (no page is fetched)."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    fields = h.body().get('resource') or {}
    url = (fields.get('link') or fields.get('url') or '').strip()
    parsed = urlparse(url)
    if parsed.scheme not in ('http', 'https') or not parsed.netloc:
        return invalid('Link is not a valid URL')
    with h.store.lock:
        rid = h.store.next_id()
        name = parsed.path.rstrip('/').rsplit('/', 1)[-1] or parsed.netloc
        video = any(s in parsed.netloc for s in ('youtube.', 'youtu.be', 'vimeo.'))
        h.store.resources[rid] = {'id': rid, 'link': url, 'url': url, 'isS3Bucket': False,
                                  'title': fields.get('title') or name, 'description': fields.get('description'),
                                  'imageUrl': fields.get('imageUrl'), 'siteName': parsed.netloc,
                                  'videoUrl': url if video else None, 'type': 'video' if video else 'article',
                                  'createdAt': now()}
    return 200, h.store.resources[rid]


@route('GET', r'/api/v2/pins')
def pins(h):
    """The pinned cards of a channel or team: its promoted cards."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    where = int(h.query.get('pin[pinnable_id]') or 0)
    kind = (h.query.get('pin[pinnable_type]') or '').lower()
    if kind not in ('channel', 'team') or where not in getattr(h.store, kind + 's'):
        return not_found()
    cards = [c for c in newest_first(h.store.cards.values()) if c.get('isOfficial') and visible(h.store, c, user)
             and where in c['_channels' if kind == 'channel' else '_teams']]
    return 200, {'cards': [card_view(h.store, c, user) for c in cards], 'total': len(cards)}
