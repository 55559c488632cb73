"""Part of the stand-in server: groups (teams) with their members and invitations, channels, cards and
activity stream (the group feed, whose entries take comments), and the forum posts with their comments
of the groups and of the courses (a course's forum has the course's id; its learners take part).

A team lives in store.teams in the app's JSON shape (TeamListItem) with '_members' and '_pending'
({user id: role}: members, and those invited who have not answered yet) and '_channels' (channel ids);
a member also follows the team in store.follows. Activity entries and forum posts are kept here
(init); comments on a team, an activity entry or a post are in store.comments with '_on' = ('team' |
'activity_stream' | 'post', id). A team comment shows in the feed as the entry of the same id."""
import re
import routes_courses
from server import Raw, now, route, unauthorized, page

ROLES = ('member', 'sub_admin', 'admin')
DONE = {'status': 'success'}
# the content tabs every group starts with (the app's GroupCarouselsTab)
CAROUSELS = [{'id': i + 1, 'default_label': label, 'type': kind, 'visible': True, 'custom_carousel': False,
              'index': i} for i, (label, kind) in enumerate((('Shared', 'Cards'), ('Assigned', 'Cards'),
                                                             ('Channels', 'Channels')))]
GROUP_IMAGE = Raw(b'<svg xmlns="http://www.w3.org/2000/svg" width="120" height="120">'
                  b'<rect width="120" height="120" fill="#3f6e9e"/></svg>', 'image/svg+xml')


def init(store):
    store.activities = {}  # activity entry id -> entry, with '_team'
    store.posts = {}       # forum post id -> post, with '_team'


def person(store, uid):
    user = store.users.get(uid) or {}
    return {k: user.get(k) for k in ('id', 'firstName', 'lastName', 'name', 'handle', 'picture', 'email')}


def matches(text, *values):
    text = (text or '').strip().lower()
    return not text or any(text in (v or '').lower() for v in values)


def error(status, message):
    return status, {'message': message}


def not_found():
    return error(404, 'Group not found')


# --- who may do what ---

def visible(team, user):
    return team is not None and team['organizationId'] == user['organizationId'] and (
        not team['isPrivate'] or user['id'] in team['_members'] or user['id'] in team['_pending'])


def can_post(team, uid):
    return team['_members'].get(uid) == 'admin' or (uid in team['_members'] and not team['onlyAdminCanPost'])


def lookup(h, tid):
    """The signed-in user and a team that user may see, else the error answer."""
    user = h.current_user()
    if user is None:
        return None, None, unauthorized()
    team = h.store.teams.get(int(tid))
    return (user, team, None) if visible(team, user) else (user, None, not_found())


def admin_lookup(h, tid):
    user, team, failed = lookup(h, tid)
    if not failed and team['_members'].get(user['id']) != 'admin':
        failed = error(403, 'Only an admin of the group can do that')
    return user, team, failed


def team_view(store, team, user):
    uid = user['id']
    role = team['_members'].get(uid) or team['_pending'].get(uid)
    view = store.show(team)
    view.update({
        'isMember': uid in team['_members'], 'isPending': uid in team['_pending'], 'role': role,
        'isTeamAdmin': team['_members'].get(uid) == 'admin',
        'isTeamSubAdmin': team['_members'].get(uid) == 'sub_admin',
        'membersCount': len(team['_members']),
        'owners': [person(store, u) for u, r in team['_members'].items() if r == 'admin'],
        'subAdmins': [person(store, u) for u, r in team['_members'].items() if r == 'sub_admin'],
        'followingChannels': [store.show(store.channels[c]) for c in team['_channels'] if c in store.channels],
    })
    return view


def team_list(h, teams, user, users=()):
    """A TeamsAndIndividuals answer: the page of teams (by name) the request asks for."""
    teams = sorted(teams, key=lambda t: (t['name'].lower(), t['id']))
    views = [team_view(h.store, t, user) for t in page(teams, h.query)]
    if h.query.get('fields'):
        keep = h.query['fields'].split(',')
        views = [{k: v for k, v in view.items() if k in keep} for view in views]
    return 200, {'teams': views, 'users': list(users), 'total': len(teams)}


# --- groups ---

def apply_fields(store, team, fields, user):
    """Copies a create or edit request (the app's PostTeam) onto a team; None when it is valid, else
    the error answer."""
    name = (fields.get('name') if 'name' in fields else team.get('name')) or ''
    name = name.strip()
    if not name:
        return error(422, "Name can't be blank")
    if any(t['name'].lower() == name.lower() and t['organizationId'] == user['organizationId']
           and t is not team for t in store.teams.values()):
        return error(422, 'Name has already been taken')
    team['name'] = name
    team['slug'] = re.sub(r'[^a-z0-9]+', '-', name.lower()).strip('-')
    if 'description' in fields:
        team['description'] = fields['description']
    if fields.get('image'):
        team['imageUrls'] = {size: fields['image'] for size in ('tiny', 'small', 'medium', 'large')}
    for key, to in (('isPrivate', 'isPrivate'), ('isMandatory', 'isMandatory'),
                    ('onlyAdminCanPost', 'onlyAdminCanPost'), ('autoAssignContent', 'autoAssignContent'),
                    ('autoAassignContent', 'autoAssignContent')):  # the app's PostTeam spells it so
        if key in fields:
            team[to] = bool(fields[key])
    return None


@route('POST', r'/api/v2/teams')
def create_team(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    with h.store.lock:
        tid = h.store.next_id()
        image = 'https://%s/teams/default-image.svg' % (h.headers.get('Host') or h.store.domain)
        team = {'id': tid, 'description': '', 'imageUrls': {size: image for size in ('tiny', 'small', 'medium', 'large')},
                'createdAt': now(), 'createdBy': user['name'],
                'isPrivate': False, 'isMandatory': False, 'onlyAdminCanPost': False, 'autoAssignContent': False,
                'organizationId': user['organizationId'], 'org': user['organizationId'], 'carousels': CAROUSELS,
                'isDynamicSelected': False, 'assigned': False,
                '_author': user['id'], '_created': tid, '_members': {user['id']: 'admin'}, '_pending': {},
                '_channels': []}
        failed = apply_fields(h.store, team, h.body().get('team') or {}, user)
        if failed:
            return failed
        h.store.teams[tid] = team
        h.store.follows.add((user['id'], 'team', tid))
        add_activity(h.store, team, user['id'], 'created', '%s created the group' % user['name'])
    return 201, team_view(h.store, team, user)


@route('GET', r'/teams/default-image\.svg')
def group_image(h):
    """The picture of a group made without one."""
    return 200, GROUP_IMAGE


@route('GET', r'/api/v2/teams')
def list_teams(h):
    """The user's groups (pending=true: the groups the user is invited to), narrowed by search_term,
    role (the user's role in them) and writables (those the user may post to)."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    uid, role = user['id'], h.query.get('role')
    teams = [t for t in h.store.teams.values() if t['organizationId'] == user['organizationId']
             and uid in t['_pending' if h.flag('pending') else '_members']
             and (not role or t['_members'].get(uid) == role)
             and (not h.flag('writables') or can_post(t, uid))
             and matches(h.query.get('search_term'), t['name'])]
    return team_list(h, teams, user)


@route('GET', r'/api/v2/teams/search')
def search_teams(h):
    """The groups the user may see and the people of the organization that match q."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    q = h.query.get('q')
    teams = [t for t in h.store.teams.values() if visible(t, user) and matches(q, t['name'], t['description'])]
    people = [person(h.store, u['id']) for u in sorted(h.store.users.values(), key=lambda u: u['id'])
              if u['organizationId'] == user['organizationId'] and u['id'] != user['id']
              and matches(q, u.get('name'), u.get('handle'), u.get('email'))]
    return team_list(h, teams, user, people)


@route('GET', r'/api/v2/teams/(\d+)')
def get_team(h, tid):
    user, team, failed = lookup(h, tid)
    return failed or (200, team_view(h.store, team, user))


@route('PUT', r'/api/v2/teams/(\d+)')
def update_team(h, tid):
    user, team, failed = admin_lookup(h, tid)
    if failed:
        return failed
    with h.store.lock:
        failed = apply_fields(h.store, team, h.body().get('team') or {}, user)
    return failed or (200, team_view(h.store, team, user))


@route('DELETE', r'/api/v2/teams/(\d+)')
def delete_team(h, tid):
    user, team, failed = admin_lookup(h, tid)
    if failed:
        return failed
    tid = team['id']
    store = h.store
    with store.lock:
        del store.teams[tid]
        for card in store.cards.values():
            for key in ('_teams', '_permitted_teams'):
                if tid in card.get(key, []):
                    card[key].remove(tid)
        for aid in [a for a, e in store.activities.items() if e['_team'] == tid]:
            drop_activity(store, aid)
        for pid in [p for p, post in store.posts.items() if post['_team'] == tid]:
            del store.posts[pid]
            drop_comments(store, ('post', pid))
        drop_comments(store, ('team', tid))
        store.follows -= {f for f in store.follows if f[1:] == ('team', tid)}
    return 200, DONE


# --- members and invitations ---

def member_view(store, uid, role, pending=False):
    return dict(person(store, uid), role=role, pending=pending)


@route('GET', r'/api/v2/teams/(\d+)/users')
def team_members(h, tid):
    """The members (a page of them) and, for an admin, those invited who have not answered yet."""
    user, team, failed = lookup(h, tid)
    if failed:
        return failed
    members = sorted(team['_members'].items())
    pending = sorted(team['_pending'].items()) if team['_members'].get(user['id']) == 'admin' else []
    return 200, {'members': {'total': len(members),
                             'users': [member_view(h.store, u, r) for u, r in page(members, h.query)]},
                 'pending': {'total': len(pending),
                             'users': [member_view(h.store, u, r, True) for u, r in pending]}}


def orphaned(team, gone):
    """The error answer when taking these users out would leave the group without an admin."""
    rest = [r for u, r in team['_members'].items() if u not in gone]
    return None if 'admin' in rest else error(422, 'The group needs another admin first')


def leave(store, team, uid):
    if team['_members'].pop(uid, None):
        store.follows.discard((uid, 'team', team['id']))


@route('DELETE', r'/api/v2/teams/(\d+)/users')
def remove_members(h, tid):
    user, team, failed = admin_lookup(h, tid)
    if failed:
        return failed
    ids = [int(v) for v in h.listed('user_ids[]') if v.strip().isdigit()]
    if not ids:
        return error(422, 'Choose the members to remove')
    unknown = [u for u in ids if u not in team['_members'] and u not in team['_pending']]
    if unknown:
        return error(422, 'Not a member of the group: %s' % ', '.join(map(str, unknown)))
    with h.store.lock:
        failed = orphaned(team, ids)
        for uid in [] if failed else ids:
            team['_pending'].pop(uid, None)
            leave(h.store, team, uid)
    return failed or (200, DONE)


@route('POST', r'/api/v2/teams/(\d+)/invite')
def invite(h, tid):
    """Invites users of the organization (by userIds or emails) with the given role."""
    user, team, failed = admin_lookup(h, tid)
    if failed:
        return failed
    body = h.body()
    role = body.get('roles') or 'member'
    if role not in ROLES:
        return error(422, 'Unknown role: %s' % role)
    org_users = [u for u in h.store.users.values() if u['organizationId'] == user['organizationId']]
    invited = []
    for uid in body.get('userIds') or []:
        found = [u for u in org_users if str(u['id']) == str(uid).strip()]
        if not found:
            return error(422, 'No such user: %s' % uid)
        invited += found
    for email in body.get('emails') or []:
        found = [u for u in org_users if u['email'] == str(email).strip().lower()]
        if not found:
            return error(422, 'No user with the e-mail %s' % email)
        invited += found
    invited = [u['id'] for u in invited if u['id'] not in team['_members']]
    if not invited:
        return error(422, 'Nobody to invite')
    with h.store.lock:
        for uid in invited:
            team['_pending'][uid] = role
            h.store.notify(uid, user, 'group_invite', '%s invited you to the group %s' % (user.get('name'), team.get('name')),
                           'team', team['id'])
    return 200, DONE


def join(store, team, user):
    uid = user['id']
    team['_members'][uid] = team['_pending'].pop(uid, None) or 'member'
    store.follows.add((uid, 'team', team['id']))
    add_activity(store, team, uid, 'joined', '%s joined the group' % user['name'])


def already(team, user):
    """The answer to accepting or joining twice (the app takes 'already accepted' as done)."""
    return error(422, 'Invitation already accepted') if user['id'] in team['_members'] else None


@route('POST', r'/api/v2/teams/(\d+)/accept_invite')
def accept_invite(h, tid):
    user, team, failed = lookup(h, tid)
    failed = failed or already(team, user)
    if failed:
        return failed
    if user['id'] not in team['_pending']:
        return error(422, 'You have no invitation to this group')
    with h.store.lock:
        join(h.store, team, user)
    return 200, DONE


@route('POST', r'/api/v2/teams/(\d+)/decline_invite')
def decline_invite(h, tid):
    user, team, failed = lookup(h, tid)
    failed = failed or already(team, user)
    if failed:
        return failed
    with h.store.lock:
        if team['_pending'].pop(user['id'], None) is None:
            return error(422, 'You have no invitation to this group')
    return 200, DONE


@route('POST', r'/api/v2/teams/(\d+)/join')
def join_team(h, tid):
    user, team, failed = lookup(h, tid)
    failed = failed or already(team, user)
    if failed:
        return failed
    if team['isPrivate'] and user['id'] not in team['_pending']:
        return error(403, 'This group is private: it takes an invitation to join')
    with h.store.lock:
        join(h.store, team, user)
    return 200, DONE


@route('DELETE', r'/api/v2/teams/(\d+)/leave')
def leave_team(h, tid):
    user, team, failed = lookup(h, tid)
    if failed:
        return failed
    if user['id'] not in team['_members']:
        return error(422, 'You are not a member of this group')
    with h.store.lock:
        failed = orphaned(team, [user['id']])
        if not failed:
            leave(h.store, team, user['id'])
    return failed or (200, DONE)


# --- the group's cards and channels ---

@route('GET', r'/api/v2/teams/(\d+)/cards')
def team_cards(h, tid):
    """The cards shared with the group (newest first), or those assigned to it (type=assigned), or the
    shared ones of the given card type."""
    user, team, failed = lookup(h, tid)
    if failed:
        return failed
    kind = h.query.get('type')
    assigned = {a['assignableId'] for a in h.store.assignments if any(t['id'] == team['id'] for t in a['teams'])}
    cards = [c for c in h.store.cards.values() if h.store.card_visible(c, user) and (
             str(c['id']) in assigned if kind == 'assigned' else team['id'] in c.get('_teams', [])
             and kind in (None, '', 'shared', c.get('cardType')))]
    cards.sort(key=lambda c: -c.get('_created', c['id']))
    return 200, {'cards': [h.store.card_view(c, user) for c in page(cards, h.query)], 'total': len(cards)}


@route('GET', r'/api/v2/teams/(\d+)/channels\.json')
def team_channels(h, tid):
    user, team, failed = lookup(h, tid)
    if failed:
        return failed
    channels = [h.store.channels[c] for c in team['_channels'] if c in h.store.channels]
    return 200, {'channels': [h.store.show(c) for c in page(channels, h.query)], 'total': len(channels)}


@route('POST', r'/api/v2/teams/(\d+)/teams_channels')
def add_team_channels(h, tid):
    user, team, failed = admin_lookup(h, tid)
    if failed:
        return failed
    ids = h.body().get('channel_ids') or []
    if not ids:
        return error(422, 'Choose the channels to add')
    unknown = [c for c in ids if c not in h.store.channels]
    if unknown:
        return error(422, 'No such channel: %s' % ', '.join(map(str, unknown)))
    with h.store.lock:
        team['_channels'] += [c for c in ids if c not in team['_channels']]
    return 200, DONE


# --- comments, the group feed and forum posts ---

def votes(store, kind, oid, uid):
    found = [v for v in store.votes if v[1] == kind and str(v[2]) == str(oid)]
    return len(found), any(v[0] == uid for v in found), [{'id': v[0]} for v in found]


def comment_text(h):
    """The message of a comment request (the app's PostNewCommentParameters), or None when blank."""
    fields = h.body().get('comment') or {}
    return (fields.get('message') or '').strip() or None


def add_comment(store, on, user, message, cid=None):
    cid = cid or store.next_id()
    store.comments[cid] = {'id': cid, 'type': 'comment', 'message': message, 'createdAt': now(), 'isReported': False,
                           'mentions': [], 'fileResources': [], '_author': user['id'], '_on': on, '_created': cid}
    return store.comments[cid]


def comment_view(store, comment, user):
    count, mine, _ = votes(store, 'Comment', comment['id'], user['id'])
    return dict(store.show(comment), user=person(store, comment['_author']), votesCount=count,
                isUpvoted=mine, upVoted=mine)


def comments_on(store, on):
    return sorted((c for c in store.comments.values() if c.get('_on') == on), key=lambda c: c['id'])


def drop_comments(store, on):
    for c in comments_on(store, on):
        del store.comments[c['id']]


def add_activity(store, team, uid, action, snippet, aid=None, linkable=None, message=None):
    aid = aid or store.next_id()
    store.activities[aid] = {
        'id': aid, 'userId': uid, 'organizationId': team['organizationId'], 'action': action,
        'snippet': snippet, 'textSnippet': snippet, 'createdAt': now(), 'updatedAt': now(),
        'linkable': linkable or {'id': team['id'], 'type': 'Team'}, 'message': message,
        'fileResources': [], '_team': team['id'], '_created': aid}


def activity_view(store, entry, user):
    count, _, voters = votes(store, 'ActivityStream', entry['id'], user['id'])
    replies = comments_on(store, ('activity_stream', entry['id']))
    return dict(store.show(entry), user=person(store, entry['userId']), votesCount=count, voters=voters,
                commentsCount=len(replies), comments=[comment_view(store, c, user) for c in replies])


def drop_activity(store, aid):
    entry = store.activities.pop(aid)
    drop_comments(store, ('activity_stream', aid))
    if entry['action'] == 'comment':
        store.comments.pop(aid, None)


def newest(records):
    return sorted(records, key=lambda r: -r['_created'])


@route('POST', r'/api/v2/teams/(\d+)/comments')
def comment_on_team(h, tid):
    """A comment on the group: it shows in the group's feed as the entry of the same id."""
    user, team, failed = lookup(h, tid)
    if failed:
        return failed
    if not can_post(team, user['id']):
        return error(403, 'Only members of the group can post to it')
    message = comment_text(h)
    if message is None:
        return error(422, "Message can't be blank")
    with h.store.lock:
        comment = add_comment(h.store, ('team', team['id']), user, message)
        add_activity(h.store, team, user['id'], 'comment', message, aid=comment['id'],
                     linkable={'id': comment['id'], 'type': 'Comment'}, message={'text': message, 'mentions': []})
    return 200, comment_view(h.store, comment, user)


@route('GET', r'/api/v2/teams/(\d+)/activity_streams')
def team_feed(h, tid):
    user, team, failed = lookup(h, tid)
    if failed:
        return failed
    entries = newest(e for e in h.store.activities.values() if e['_team'] == team['id'])
    return 200, {'comments': [], 'activityStreams': [activity_view(h.store, e, user) for e in page(entries, h.query)]}


@route('GET', r'/api/v2/activity_streams')
def my_feed(h):
    """The feed of all the user's groups, newest first."""
    user = h.current_user()
    if user is None:
        return unauthorized()
    entries = newest(e for e in h.store.activities.values()
                     if user['id'] in h.store.teams[e['_team']]['_members'])
    return 200, {'activityStreams': [activity_view(h.store, e, user) for e in page(entries, h.query)]}


def entry_lookup(h, aid):
    """The user, a feed entry of a group the user may see and that group, else the error answer."""
    entry = h.store.activities.get(int(aid))
    user, team, failed = lookup(h, entry['_team'] if entry else 0)
    return user, entry, team, (error(404, 'Activity not found') if failed and failed[0] == 404 else failed)


def may_remove(team, user, author):
    return author == user['id'] or team['_members'].get(user['id']) == 'admin'


@route('DELETE', r'/api/v2/activity_streams/(\d+)')
def delete_entry(h, aid):
    user, entry, team, failed = entry_lookup(h, aid)
    if failed:
        return failed
    if not may_remove(team, user, entry['userId']):
        return error(403, 'Only its author or an admin of the group can remove it')
    with h.store.lock:
        drop_activity(h.store, entry['id'])
    return 200, DONE


@route('POST', r'/api/v2/activity_streams/(\d+)/comments')
def comment_on_entry(h, aid):
    user, entry, team, failed = entry_lookup(h, aid)
    if failed:
        return failed
    if user['id'] not in team['_members']:
        return error(403, 'Only members of the group can comment')
    message = comment_text(h)
    if message is None:
        return error(422, "Message can't be blank")
    with h.store.lock:
        comment = add_comment(h.store, ('activity_stream', entry['id']), user, message)
    return 200, comment_view(h.store, comment, user)


@route('DELETE', r'/api/v2/activity_streams/(\d+)/comments/(\d+)')
def delete_entry_comment(h, aid, cid):
    user, entry, team, failed = entry_lookup(h, aid)
    comment = h.store.comments.get(int(cid))
    if failed or comment is None or comment.get('_on') != ('activity_stream', entry['id']):
        return failed or error(404, 'Comment not found')
    if not may_remove(team, user, comment['_author']):
        return error(403, 'Only its author or an admin of the group can remove it')
    with h.store.lock:
        del h.store.comments[comment['id']]
    return 200, DONE


def post_view(store, post, user):
    count, mine, _ = votes(store, 'Post', post['id'], user['id'])
    return dict(store.show(post), user=person(store, post['_author']), votesCount=count, upVoted=mine,
                commentsCount=len(comments_on(store, ('post', post['id']))))


def forum(h, fid):
    """The signed-in user, the group whose forum it is (None for a course's forum) and whether the user
    takes part in it (a member of the group, a learner of the course); else the error answer."""
    course = routes_courses.course_by_id(fid)
    if course is None:
        user, team, failed = lookup(h, fid)
        return user, team, not failed and user['id'] in team['_members'], failed
    user = h.current_user()
    return user, None, bool(user) and routes_courses.is_enrolled(user, course), None if user else unauthorized()


@route('POST', r'/groups/(\d+)/posts')
def create_post(h, fid):
    user, team, member, failed = forum(h, fid)
    if failed:
        return failed
    if not member or team and not can_post(team, user['id']):
        return error(403, 'Only members of the group can post to it')
    body = h.body()
    title, message = (body.get('title') or '').strip(), (body.get('message') or '').strip()
    if not title and not message:
        return error(422, "Title can't be blank")
    with h.store.lock:
        pid = h.store.next_id()
        post = h.store.posts[pid] = {'id': pid, 'type': body.get('type') or 'Question', 'title': title,
                                     'message': message, 'createdAt': now(), 'resource': None, 'fileResources': [],
                                     '_author': user['id'], '_team': int(fid), '_created': pid}
    return 200, post_view(h.store, post, user)


@route('GET', r'/groups/(\d+)/posts')
def list_posts(h, fid):
    """The forum's posts, newest first; page counts from 1 in pages of limit."""
    user, team, member, failed = forum(h, fid)
    if failed:
        return failed
    posts = newest(p for p in h.store.posts.values() if p['_team'] == int(fid))
    limit = int(h.query.get('limit') or 0) or len(posts)
    start = max(int(h.query.get('page') or 1) - 1, 0) * limit
    return 200, [post_view(h.store, p, user) for p in posts[start:start + limit]]


def post_lookup(h, pid):
    post = h.store.posts.get(int(pid))
    user, team, member, failed = forum(h, post['_team'] if post else 0)
    return user, post, member, (error(404, 'Post not found') if failed and failed[0] == 404 else failed)


@route('GET', r'/posts/(\d+)')
def get_post(h, pid):
    user, post, member, failed = post_lookup(h, pid)
    return failed or (200, post_view(h.store, post, user))


@route('GET', r'/api/posts/(\d+)/comments')
def post_comments(h, pid):
    """The post's comments in the given order (desc: newest first), after first_item_id when sent."""
    user, post, member, failed = post_lookup(h, pid)
    if failed:
        return failed
    desc = h.query.get('order', 'desc').lower() == 'desc'
    comments = comments_on(h.store, ('post', post['id']))[::-1 if desc else 1]
    after = int(h.query.get('first_item_id') or 0)
    if after:
        comments = [c for c in comments if (c['id'] < after if desc else c['id'] > after)]
    limit = int(h.query.get('limit') or 0) or len(comments)
    return 200, [comment_view(h.store, c, user) for c in comments[:limit]]


@route('POST', r'/api/posts/(\d+)/comments')
def comment_on_post(h, pid):
    user, post, member, failed = post_lookup(h, pid)
    if failed:
        return failed
    if not member:
        return error(403, 'Only members of the group can comment')
    message = comment_text(h)
    if message is None:
        return error(422, "Message can't be blank")
    with h.store.lock:
        comment = add_comment(h.store, ('post', post['id']), user, message)
    return 200, comment_view(h.store, comment, user)
