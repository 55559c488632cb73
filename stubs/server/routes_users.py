"""Part of the stand-in server: users and their onboarding, profiles, follows, skills, badges,
notifications, the leaderboard, the mailed sign-in link and session token, and stand-ins for social
sign-in and billing.

Onboarding runs through the steps the organization's onboardingOptions turn on (1 profile setup,
2 interests, 3 expertise); saving a step moves to the next one, and after the last the user record's
onBoardingCompleted is set. Social sign-in services are not rebuilt: their callbacks accept only a
token this server issued. Billing takes no payments: orders are kept but never become paid, and
wallet balances stay 0."""
import base64
import re
import secrets
import time
from http.cookies import SimpleCookie
from server import Raw, now, person, route, unauthorized, page

STEPS = ((1, 'profileSetup'), (2, 'addInterests'), (3, 'addExpertise'))
SESSION = '_galvatro_session'


def init(store):
    store.onboarding_done = {}  # user id -> the last onboarding step the user saved
    store.skills = {}           # skill link id -> skill, with '_user'
    store.badges = {}           # organization badge id -> badge, with '_org'
    store.orders = {}           # order id -> order (never paid), with '_user' and '_token'
    store.sessions = {}         # session cookie value -> user id


def not_found(what='User'):
    return 404, {'message': '%s not found' % what}


def invalid(message):
    return 422, {'message': message}


def colleagues(store, me):
    return [u for u in store.users.values() if u['organizationId'] == me['organizationId']]


def colleague(store, me, uid):
    user = store.users.get(int(uid))
    return user if user and user['organizationId'] == me['organizationId'] else None


def is_member(store, uid, team_ids=None):
    return [t for tid, t in store.teams.items()
            if (team_ids is None or tid in team_ids) and uid in t.get('_members', [])]


def share_team(store, a, b):
    return any(b in t.get('_members', []) for t in is_member(store, a))


def count_follows(store, uid):
    user = store.users[uid]
    user['followersCount'] = sum(1 for f in store.follows if f[1:] == ('user', uid))
    user['followingCount'] = sum(1 for f in store.follows if f[0] == uid and f[1] == 'user')


def view(store, user, me):
    """A user as another user (me) sees them."""
    shown = store.public_user(user)
    shown['following'] = bool(me) and (me['id'], 'user', user['id']) in store.follows
    shown.setdefault('profile', profile_of(user))
    return shown


def profile_of(user):
    return user.setdefault('profile', {'id': user['id'], 'timeZone': None, 'language': None, 'jobTitle': None,
                                       'learningTopics': [], 'expertTopics': []})


def people(store, users, me, query):
    users = sorted(users, key=lambda u: u['id'])
    return {'users': [view(store, u, me) for u in page(users, query)], 'total': len(users),
            'offset': int(query.get('offset') or 0)}


def apply_fields(store, user, fields):
    """Stores what a profile or onboarding form sets (UserInfo); returns an error message or None."""
    fields = fields or {}
    if fields.get('handle') is not None:
        handle = '@' + fields['handle'].strip().lstrip('@')
        if handle == '@' or not re.fullmatch(r'@[\w.-]+', handle):
            return 'Handle is invalid'
        if any(u['handle'].lower() == handle.lower() and u['id'] != user['id'] for u in colleagues(store, user)):
            return 'Handle has already been taken'
    for key, name in (('first_name', 'firstName'), ('last_name', 'lastName')):
        if fields.get(key) is not None and not fields[key].strip() and (user.get(name) or '').strip():
            return '%s can\'t be blank' % key.replace('_', ' ').capitalize()
    if fields.get('handle') is not None:
        user['handle'] = handle
    for key, name in (('first_name', 'firstName'), ('last_name', 'lastName'), ('bio', 'bio')):
        if fields.get(key) is not None:
            user[name] = fields[key].strip() if key != 'bio' else fields[key]
    user['name'] = ('%s %s' % (user.get('firstName') or '', user.get('lastName') or '')).strip()
    if fields.get('picture_url'):
        user['picture'] = fields['picture_url']
    elif fields.get('clear_avatar'):
        user['picture'] = None
    if fields.get('coverimage'):
        user['coverimages'] = {k: fields['coverimage']
                               for k in ('bannerUrl', 'largeUrl', 'mediumUrl', 'profileUrl', 'smallUrl')}
    if fields.get('websites') is not None:
        user['websites'] = fields['websites']
    attributes = fields.get('profile_attributes') or {}
    profile = profile_of(user)
    for key, name in (('learning_topics', 'learningTopics'), ('expert_topics', 'expertTopics'),
                      ('time_zone', 'timeZone'), ('language', 'language'), ('job_title', 'jobTitle')):
        if attributes.get(key) is not None:
            profile[name] = attributes[key]
    if attributes.get('job_title') is not None:
        user['jobTitle'] = attributes['job_title']
    if attributes.get('tac_accepted') is not None:
        user['tacAccepted'] = attributes['tac_accepted']
    user['expertSkills'] = profile['expertTopics']
    return None


# --- onboarding ---

def onboarding_steps(user):
    options = (user.get('organization') or {}).get('onboardingOptions') or {}
    return [n for n, key in STEPS if options.get(key, 0) > 0]


def onboarding_options(user):
    options = (user.get('organization') or {}).get('onboardingOptions') or {}
    return {'profile_setup': options.get('profileSetup', 0), 'add_interests': options.get('addInterests', 0),
            'add_expertise': options.get('addExpertise', 0)}


def next_step(store, user):
    """The step the user does next (0 once onboarding is completed, which the last step does)."""
    if not user.get('onBoardingCompleted'):
        later = [n for n in onboarding_steps(user) if n > store.onboarding_done.get(user['id'], 0)]
        if later:
            return later[0]
        user['onBoardingCompleted'] = True
    return 0


@route('GET', r'/api/v2/users/onboarding_status')
def onboarding_status(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    with h.store.lock:
        step = next_step(h.store, user)
    shown = dict(view(h.store, user, user), onboarding_options=onboarding_options(user),
                 password_changeable=bool(user.get('password')), password_required=not user.get('password'))
    return 200, {'step': step, 'user': shown,
                 'onBoardingCompleted': bool(user['onBoardingCompleted']),
                 'jwt_token': (h.headers.get('X-API-TOKEN') or '').strip() or None}


@route('PUT', r'/api/v2/users/onboarding')
def save_onboarding(h):
    """Records what one onboarding step sets (Parameters: step, user) and moves to the next step."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    body = h.body()
    step = int(body.get('step') or 0)
    if step not in dict(STEPS):
        return invalid('Unknown onboarding step %s' % step)
    with h.store.lock:
        error = apply_fields(h.store, user, body.get('user'))
        if error:
            return invalid(error)
        if (body.get('user') or {}).get('password'):
            user['password'] = body['user']['password']
        h.store.onboarding_done[user['id']] = max(step, h.store.onboarding_done.get(user['id'], 0))
        next_step(h.store, user)
    return 200, {'status': 'completed' if user['onBoardingCompleted'] else 'step %d saved' % step}


# --- users, profiles, follows ---

@route('PUT', r'/api/v2/users/(\d+)')
def update_user(h, uid):
    user = h.current_user()
    if user is None:
        return unauthorized()
    if int(uid) != user['id']:
        return (403, {'message': 'You may only change your own profile'}) if colleague(h.store, user, uid) \
            else not_found()
    with h.store.lock:
        error = apply_fields(h.store, user, h.body().get('user'))
    return invalid(error) if error else (200, view(h.store, user, user))


@route('POST', r'/api/v2/user_profile')
def update_profile(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    body = h.body()
    with h.store.lock:
        error = apply_fields(h.store, user, body.get('user') or body)
    return invalid(error) if error else (200, {'status': 'success'})


@route('GET', r'/api/v2/users/profile')
def my_profile(h):
    user = h.current_user()
    return (200, profile_of(user)) if user else unauthorized()


@route('GET', r'/api/v2/public_profile/([^/]+)')
def public_profile(h, handle):
    me = h.current_user()
    if me is None:
        return unauthorized()
    wanted = '@' + handle.lstrip('@').lower()
    found = next((u for u in colleagues(h.store, me) if u['handle'].lower() == wanted), None)
    return (200, view(h.store, found, me)) if found else not_found()


@route('GET', r'/api/v2/users')
def users_by_teams(h):
    me = h.current_user()
    if me is None:
        return unauthorized()
    team_ids = [int(t) for t in h.listed('team_ids[]') if t.isdigit()]
    users = colleagues(h.store, me)
    if team_ids:
        users = [u for u in users if is_member(h.store, u['id'], team_ids)]
    found = people(h.store, users, me, h.query)
    return 200, {'users': found['users'], 'total': found['total']}


@route('GET', r'/api/v2/users/search')
def search_users(h):
    me = h.current_user()
    if me is None:
        return unauthorized()
    q = (h.query.get('q') or '').strip().lower().lstrip('@')
    users = [u for u in colleagues(h.store, me) if u['id'] != me['id'] and
             any(q in (u.get(k) or '').lower() for k in ('name', 'handle', 'email', 'firstName', 'lastName'))]
    if h.flag('user_teams'):
        users = [u for u in users if share_team(h.store, me['id'], u['id'])]
    return 200, {'users': people(h.store, users, me, h.query)['users']}


@route('GET', r'/api/v2/users/recommended_users')
def recommended_users(h):
    """Colleagues the user does not follow yet, the newest first (the app shows the first page on Discover)."""
    me = h.current_user()
    if me is None:
        return unauthorized()
    users = [u for u in colleagues(h.store, me) if u['id'] != me['id']
             and (me['id'], 'user', u['id']) not in h.store.follows
             and (not h.flag('my_teams_users') or share_team(h.store, me['id'], u['id']))]
    users.sort(key=lambda u: -u['id'])
    return 200, {'users': [view(h.store, u, me) for u in page(users, h.query)], 'total': len(users),
                 'offset': int(h.query.get('offset') or 0)}


@route('GET', r'/api/v2/users/(following|followers)')
def follow_lists(h, which):
    me = h.current_user()
    if me is None:
        return unauthorized()
    if which == 'following':
        ids = {f[2] for f in h.store.follows if f[0] == me['id'] and f[1] == 'user'}
    else:
        ids = {f[0] for f in h.store.follows if f[1:] == ('user', me['id'])}
    return 200, people(h.store, [h.store.users[i] for i in ids if i in h.store.users], me, h.query)


@route('POST', r'/api/v2/users/(\d+)/(follow|unfollow)')
def follow(h, uid, action):
    me = h.current_user()
    if me is None:
        return unauthorized()
    other = colleague(h.store, me, uid)
    if other is None:
        return not_found()
    if other['id'] == me['id']:
        return invalid('You cannot follow yourself')
    key = (me['id'], 'user', other['id'])
    with h.store.lock:
        if action == 'follow' and key not in h.store.follows:
            h.store.follows.add(key)
            unseen = [n for n in h.store.notifications if n['_to'] == other['id'] and n['unseen']
                      and n['notificationType'] == 'new_follow']
            if unseen:  # new followers join the unseen follow notification, as one notification of several users
                unseen[-1]['users'].append(person(me))
                unseen[-1]['message'] = '%s and %s started following you' % (
                    ', '.join(u['name'] for u in unseen[-1]['users'][:-1]), me.get('name'))
            else:
                h.store.notify(other['id'], me, 'new_follow', '%s started following you' % me.get('name'), 'follow', me['id'])
        elif action == 'unfollow':
            h.store.follows.discard(key)
        count_follows(h.store, me['id'])
        count_follows(h.store, other['id'])
    return 200, {'status': 'success'}


@route('GET', r'/api/v2/users/(\d+)/(learning_topics|expert_topics)')
def topics(h, uid, which):
    me = h.current_user()
    if me is None:
        return unauthorized()
    user = colleague(h.store, me, uid)
    if user is None:
        return not_found()
    return 200, profile_of(user)['learningTopics' if which == 'learning_topics' else 'expertTopics']


@route('GET', r'/api/v2/users/(\d+)/pwc_records')
def pwc_records(h, uid):
    """The user's expert topics as skill records, each with its level."""
    me = h.current_user()
    if me is None:
        return unauthorized()
    user = colleague(h.store, me, uid)
    if user is None:
        return not_found()
    return 200, {'pwcRecords': [
        {'skill': {'topicId': t.get('topicId'), 'topicLabel': t.get('topicLabel'), 'topicName': t.get('topicName'),
                   'imageUrl': t.get('topicImageUrl'),
                   'domain': {'domainId': t.get('domainId'), 'domainLabel': t.get('domainLabel'),
                              'domainName': t.get('domainName')}},
         'level': t.get('level')} for t in profile_of(user)['expertTopics']]}


# --- skills passport ---

SKILL_FIELDS = ('name', 'description', 'experience', 'skillLevel', 'credentialName', 'credentialUrl', 'credential',
                'expiry')


@route('GET', r'/api/v2/users/(\d+)/skills')
def user_skills(h, uid):
    me = h.current_user()
    if me is None:
        return unauthorized()
    if colleague(h.store, me, uid) is None:
        return not_found()
    skills = sorted((s for s in h.store.skills.values() if s['_user'] == int(uid)), key=lambda s: s['id'],
                    reverse=h.query.get('order', 'desc').lower() == 'desc')
    return 200, {'skills': [h.store.show(s) for s in skills]}


@route('POST', r'/api/v2/skills')
def add_skill(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    fields = h.body().get('skill') or {}
    name = (fields.get('name') or '').strip()
    if not name:
        return invalid('Name can\'t be blank')
    with h.store.lock:
        if any(s['_user'] == user['id'] and s['name'].lower() == name.lower() for s in h.store.skills.values()):
            return invalid('Skill %s already exists' % name)
        sid = h.store.next_id()
        skill = dict({k: fields.get(k) for k in SKILL_FIELDS}, id=sid, name=name, _user=user['id'])
        skill['credential'] = skill['credential'] or []
        h.store.skills[sid] = skill
    return 201, {'status': 'success', 'id': sid}


@route('PUT', r'/api/v2/skills/(\d+)')
def update_skill(h, sid):
    user = h.current_user()
    if user is None:
        return unauthorized()
    skill = h.store.skills.get(int(sid))
    if skill is None or skill['_user'] != user['id']:
        return not_found('Skill')
    fields = h.body().get('skill') or {}
    if fields.get('name') is not None and not fields['name'].strip():
        return invalid('Name can\'t be blank')
    with h.store.lock:
        skill.update({k: fields[k] for k in SKILL_FIELDS if fields.get(k) is not None})
    return 200, {'status': 'success'}


@route('DELETE', r'/api/v2/users/(\d+)/remove_skill')
def remove_skill(h, uid):
    user = h.current_user()
    if user is None:
        return unauthorized()
    skill = h.store.skills.get(int(h.query.get('skills_user_id') or 0))
    if int(uid) != user['id'] or skill is None or skill['_user'] != user['id']:
        return not_found('Skill')
    with h.store.lock:
        del h.store.skills[skill['id']]
    return 200, {'status': 'success'}


# --- badges, credits, leaderboard ---

@route('GET', r'/api/v2/organizations/badges')
def organization_badges(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    kind = h.query.get('type')
    badges = [h.store.show(b) for b in h.store.badges.values()
              if b['_org'] == user['organizationId'] and (not kind or b['type'] == kind)]
    return 200, {'userBadges': badges, 'totalCount': len(badges)}


@route('POST', r'/api/v2/organizations/badges')
def add_organization_badge(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    fields = h.body()
    if not fields.get('imageUrl'):
        return invalid('Image url can\'t be blank')
    with h.store.lock:
        bid = h.store.next_id()
        badge = {'id': bid, 'badgeId': bid, 'type': fields.get('type') or 'CardBadge', 'imageUrl': fields['imageUrl'],
                 'title': fields.get('title'), 'createdAt': now(), '_org': user['organizationId']}
        h.store.badges[bid] = badge
    return 201, h.store.show(badge)


def earned_badges(store, uid):
    """The badges of the pathways (cards with a badging) the user completed."""
    for (who, cid), state in list(store.completions.items()):
        card = store.cards.get(str(cid))
        if who == uid and state == 'COMPLETED' and card and card.get('badging'):
            badge = card['badging']
            yield {'id': badge.get('id'), 'badgeId': badge.get('badgeId') or badge.get('id'), 'type': 'CardBadge',
                   'title': badge.get('title') or card.get('title'), 'imageUrl': badge.get('imageUrl'),
                   'identifier': '%d-%s' % (uid, cid), 'card': {'id': card['id'], 'title': card.get('title')}}


@route('GET', r'/api/v2/users/(\d+)/badges')
def user_badges(h, uid):
    me = h.current_user()
    if me is None:
        return unauthorized()
    if colleague(h.store, me, uid) is None:
        return not_found()
    badges = [b for b in earned_badges(h.store, int(uid)) if h.query.get('type') in (None, '', 'all', b['type'])]
    return 200, {'userBadges': page(badges, h.query), 'totalCount': len(badges)}


def completed(store, uid):
    return sum(1 for (who, _), state in store.completions.items() if who == uid and state == 'COMPLETED')


@route('GET', r'/api/v2/users/clc')
def learning_credits(h):
    """This year's credits: one for each completed card; the organization sets no target."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    year = time.gmtime().tm_year
    return 200, {'clcId': 0, 'fromDate': '%d-01-01' % year, 'toDate': '%d-12-31' % year,
                 'score': completed(h.store, user['id']), 'targetScore': 0, 'targetSteps': []}


def standing(store, user):
    uid = user['id']
    item = {'smartbitesConsumed': completed(store, uid),
            'smartbitesCreated': sum(1 for c in store.cards.values()
                                     if c.get('_author') == uid and not c.get('_deleted')),
            'smartbitesCommentsCount': sum(1 for c in store.comments.values() if c.get('_author') == uid),
            'smartbitesLiked': sum(1 for v in store.votes if v[0] == uid), 'timeSpent': 0}
    item['smartbitesScore'] = (item['smartbitesConsumed'] + 5 * item['smartbitesCreated']
                               + item['smartbitesCommentsCount'] + item['smartbitesLiked'])
    return item


@route('GET', r'/api/v2/organizations/leaderboard')
def leaderboard(h):
    """Colleagues (of the teams in group_ids[], when given) by score, or by order_attr; show_my_result adds
    the user with their rank (orderByScore; '-' outside the board)."""
    me = h.current_user()
    if me is None:
        return unauthorized()
    group_ids = [int(g) for g in h.listed('group_ids[]') if g.isdigit()]
    users = [u for u in colleagues(h.store, me) if not group_ids or is_member(h.store, u['id'], group_ids)]
    items = [dict(standing(h.store, u), user=view(h.store, u, me)) for u in users]
    attr = re.sub(r'_(\w)', lambda m: m.group(1).upper(), h.query.get('order_attr') or 'smartbites_score')
    items.sort(key=lambda i: (-i.get(attr, i['smartbitesScore']), i['user']['id']))
    shown = {'users': page(items, h.query)}
    if h.flag('show_my_result'):
        rank = next((i for i, item in enumerate(items, 1) if item['user']['id'] == me['id']), None)
        shown['currentUser'] = dict(view(h.store, me, me), orderByScore=str(rank) if rank else '-')
    return 200, shown


@route('GET', r'/api/v2/users/shared_cards')
def shared_cards(h):
    """Cards shared with the user directly (user_share) or with a team of theirs (team_share)."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    kind, uid = h.query.get('shared_type'), user['id']
    teams = {tid for tid, t in h.store.teams.items() if uid in t.get('_members', [])}
    cards = [c for c in h.store.cards.values() if not c.get('_deleted') and c.get('_author') != uid and (
        (kind != 'team_share' and uid in c.get('_users', [])) or
        (kind != 'user_share' and teams & set(c.get('_teams', []))))]
    cards.sort(key=lambda c: c.get('_created', 0), reverse=True)
    return 200, {'cards': [h.store.card_view(c, user) for c in page(cards, h.query)], 'total': len(cards)}


@route('GET', r'/api/v2/users/pubnub_channels')
def pubnub_channels(h):
    """The push channels of the user, of their teams and of the channels they follow."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    followed = sorted('%s-%d' % (kind, i) for (u, kind, i) in h.store.follows if u == user['id'] and kind == 'channel')
    teams = sorted('team-%d' % t for t in h.store.teams if user['id'] in h.store.teams[t].get('_members', []))
    return 200, {'pubnubChannels': ['user-%d' % user['id']] + teams + followed}


@route('GET', r'/api/v2/users/accessible_candidates')
def accessible_candidates(h):
    """What the user may see, as the key the app hands to search: the user, their teams and channels."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    teams = ['team:%d' % t for t in sorted(h.store.teams) if user['id'] in h.store.teams[t].get('_members', [])]
    channels = sorted('channel:%d' % i for (u, k, i) in h.store.follows if u == user['id'] and k == 'channel')
    return 200, {'candidates': ','.join(['user:%d' % user['id']] + teams + channels)}


# --- notifications ---

def my_notifications(store, user):
    return sorted((n for n in store.notifications if n.get('_to') == user['id']),
                  key=lambda n: n.get('_created', 0), reverse=True)


@route('GET', r'/api/v2/notifications')
def notifications(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    mine = my_notifications(h.store, user)
    return 200, {'notifications': [h.store.show(n) for n in page(mine, h.query)],
                 'unseenNotificationsCount': sum(1 for n in mine if n.get('unseen'))}


@route('POST', r'/api/v2/notifications/seen_at')
def notifications_seen(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    with h.store.lock:
        for n in my_notifications(h.store, user):
            n['unseen'] = False
    return 200, {'status': 'success'}


@route('POST', r'/api/v2/notifications/(\d+)/read')
def notification_read(h, nid):
    user = h.current_user()
    if user is None:
        return unauthorized()
    found = next((n for n in my_notifications(h.store, user) if str(n['id']) == nid), None)
    if found is None:
        return not_found('Notification')
    found['unseen'] = False
    return 200, {'status': 'success'}


# --- mailed sign-in link, session, e-mail sign-up ---

@route('GET', r'/api/v2/users/magic_link')
def magic_link(h):
    """"Mails" the sign-in link the app opens (MagicLinkActivity): its token is an API token of the user."""
    org = h.store.organization_for_host(h.headers.get('Host'))
    email = (h.query.get('email') or '').strip().lower()
    found = next((u for u in h.store.users.values() if u['email'] == email and u['organizationId'] == org['id']), None)
    if found is None:
        return not_found()
    token = secrets.token_hex(16)
    with h.store.lock:
        h.store.tokens[token] = found['id']
        h.store.confirmations[token] = found['id']  # the link's landing page also takes it, once
        h.store.outbox[email] = token
        h.store.mail_links.setdefault(email, []).append('https://%s.alpha.example/magic_link_login?token=%s&host_name=%s&org_url=%s.%s' % (
            org['hostName'], token, org['hostName'], org['hostName'], h.store.domain))
    return 200, {'status': 'sent'}


@route('GET', r'/api/v2/users/(login_landing|join_url_mobile)')
def login_landing(h, which):
    """Exchanges a mailed one-time token for a session cookie (the app then asks /api/users/token)."""
    token = h.query.get('token' if which == 'login_landing' else 'welcome_token') or ''
    with h.store.lock:
        uid = h.store.confirmations.pop(token, None)
        if uid is None:
            return 404, {'message': 'The link is invalid or has expired'}
        session = secrets.token_hex(16)
        h.store.sessions[session] = uid
    return 200, {'status': 'signed in'}, {'Set-Cookie': '%s=%s; path=/; HttpOnly' % (SESSION, session)}


@route('GET', r'/api/users/token')
def session_token(h):
    """A fresh API token for the session cookie's user (or for the token's own user)."""
    cookie = SimpleCookie()
    try:
        cookie.load(h.headers.get('Cookie') or '')
    except Exception:
        pass
    uid = h.store.sessions.get(cookie[SESSION].value) if SESSION in cookie else None
    user = h.store.users.get(uid) if uid else h.current_user()
    if user is None:
        return unauthorized()
    token = secrets.token_hex(16)
    with h.store.lock:
        h.store.tokens[token] = user['id']
        user['jwtToken'] = token
    return 200, {'token': token}


@route('POST', r'/api/v2/users/email_signup')
def email_signup(h):
    """Signs the e-mail up with its password and names, as POST /auth/users does."""
    import server
    body = h.body()
    if not (body.get('user') or {}).get('password'):
        return invalid('Password can\'t be blank')
    status, body = server.sign_up(h)
    return (201, {'status': 'success'}) if status == 201 else (status, body)


# --- social sign-in (not rebuilt) ---

@route('POST', r'/auth/(google|facebook_access_token|linkedin_access_token|office365)/callback')
def social_sign_in(h, provider):
    """The sign-in services are not rebuilt here: only a token this server issued is accepted."""
    body = h.body()
    token = str(body.get('code') or body.get('access_token') or body.get('accessToken') or body.get('token') or '')
    uid = h.store.tokens.get(token.strip())
    if uid is None:
        return 401, {'message': 'The %s token was not issued by this server' % provider.split('_')[0]}
    return 200, h.store.public_user(h.store.users[uid], with_token=True)


# --- single sign-on: the organization's identity provider ---

@route('GET', r'/auth/saml')
def saml_page(h):
    """The identity provider's sign-in page; the form posts back to this address."""
    return 200, Raw(b'<form method="post"><input name="email"><input name="password" type="password"></form>', 'text/html')


@route('POST', r'/auth/saml')
def saml_sign_in(h):
    """Checks the user's password, then returns to the app's native_scheme with the session cookie (base64url)."""
    body = h.body()
    org = h.store.organization_for_host(h.headers.get('Host'))
    email = (body.get('email') or '').strip().lower()
    found = next((u for u in h.store.users.values() if u['email'] == email and u['organizationId'] == org['id']), None)
    if found is None or found['password'] != body.get('password'):
        return 401, {'message': 'Invalid email or password.'}
    session = secrets.token_hex(16)
    with h.store.lock:
        h.store.sessions[session] = found['id']
    cookie = base64.urlsafe_b64encode(session.encode()).decode()
    return 302, {}, {'Location': h.query.get('native_scheme', '') + cookie}


# --- billing (no payments are taken) ---

def order_answer(order, message):
    return {'message': message, 'transactionDetails': {
        'token': order['_token'], 'clientToken': None, 'transactionStatus': order['state'], 'authorized': False,
        'redirectUrl': None, 'order': {'id': order['id'], 'orderableId': order['orderableId'],
                                       'orderableType': order['orderableType'], 'state': order['state']}}}


@route('POST', r'/api/v2/(purchase|wallet_purchase)/new')
def new_order(h, kind):
    user = h.current_user()
    if user is None:
        return unauthorized()
    orderable = h.query.get('orderable_id') or ''
    if not orderable.isdigit() or not h.query.get('orderable_type'):
        return invalid('orderable_id and orderable_type are required')
    with h.store.lock:
        oid = h.store.next_id()
        order = {'id': oid, 'orderableId': int(orderable), 'orderableType': h.query['orderable_type'],
                 'priceId': h.query.get('price_id'), 'state': 'unpaid', 'date': now(),
                 'provider': 'wallet' if kind == 'wallet_purchase' else 'card',
                 '_user': user['id'], '_token': secrets.token_hex(8)}
        h.store.orders[oid] = order
    return 201, order_answer(order, 'Order created; this server takes no payments')


def find_order(h, user):
    return next((o for o in h.store.orders.values()
                 if o['_user'] == user['id'] and o['_token'] == h.query.get('token')), None)


@route('POST', r'/api/v2/(purchase|wallet_purchase)/complete')
def complete_order(h, kind):
    """The order stays unpaid: no payment is taken here."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    order = find_order(h, user)
    if order is None:
        return not_found('Order')
    return 200, order_answer(order, 'Payment not taken; the order is %s' % order['state'])


@route('POST', r'/api/v2/purchase/cancel')
def cancel_order(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    order = find_order(h, user)
    if order is None:
        return not_found('Order')
    order['state'] = 'cancelled'
    return 200, {}


@route('GET', r'/api/v2/users/wallet_balance')
def wallet_balance(h):
    return (200, {'balance': '0'}) if h.current_user() else unauthorized()


@route('GET', r'/api/v2/wallet/recharges')
def wallet_recharges(h):
    """No recharge can be bought here."""
    return (200, {'recharges': []}) if h.current_user() else unauthorized()


@route('GET', r'/api/v2/users/wallet_transactions')
def wallet_transactions(h):
    """The user's orders, none of them paid."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    orders = sorted((o for o in h.store.orders.values() if o['_user'] == user['id']), key=lambda o: -o['id'])
    return 200, {'transactionsCount': len(orders), 'transactions': [
        {'id': o['id'], 'orderableType': o['orderableType'],
         'orderTitle': '%s %d' % (o['orderableType'], o['orderableId']),
         'type': 'debit', 'amount': '0', 'currency': None, 'status': o['state'], 'date': o['date'],
         'provider': o['provider']} for o in page(orders, h.query)]}
