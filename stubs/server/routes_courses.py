"""Courses and media, part of the stand-in server (stubs/server): the course catalogue (offerings),
enrolments, course outlines and progress, live-training registrations, live video streams, the
S3-style upload bucket and the files it serves, keyword analysis and the web-risk check.

The catalogue is a plain stand-in built by init() from CATALOGUE below: a few courses, each with an
outline of chapters and content items whose files (placeholder video, PDF, HTML and cover image
bytes) live in the in-memory bucket 'galvatro-courses' and are served under /media/. One of them
carries a fee; since nothing here can be paid for, enrolling in it is always refused. Uploads (the
form POST to / that S3 takes) must carry a policy and signature handed out by this server; they are
kept in memory and served under /media/ as well. Trainings and video streams are cards (the cards
module's); this module keeps their registrations and stream state and shows them in card views.
"""
import base64, hashlib, hmac, itertools, json, re, secrets, time
from datetime import datetime, timedelta, timezone
from email.parser import BytesParser
from email.policy import HTTP
from urllib.parse import quote, unquote, urlparse
from xml.sax.saxutils import escape

from server import Handler, Raw, route, unauthorized, page, now as stamp

# (code, name, description, taught by, duration, fee, [(chapter, [(kind, title), ...]), ...])
CATALOGUE = [
    ('PY101', 'Python for Data Work', 'Read, clean and chart data with Python.', 'Ada Lovelace',
     '4 weeks', None, [('Getting started', [('video', 'Why Python'), ('pdf', 'Setup guide')]),
                       ('Working with data', [('html', 'Reading CSV files'), ('problem', 'Clean a data set')])]),
    ('SEC201', 'Secure Web Basics', 'Spot and fix the common web security mistakes.', 'Alan Turing',
     '3 weeks', None, [('Threats', [('video', 'How attacks happen'), ('html', 'Injection explained')]),
                       ('Defences', [('pdf', 'Checklist'), ('problem', 'Find the flaw')])]),
    ('LEAD110', 'Leading Small Teams', 'Run meetings, give feedback and plan work together.', 'Grace Hopper',
     '2 weeks', None, [('Team habits', [('video', 'Good meetings'), ('html', 'Giving feedback')])]),
    ('ML300', 'Machine Learning in Practice', 'Train, check and ship models that hold up.', 'Ada Lovelace',
     '6 weeks', {'amount': '49.00', 'currencyCode': 'USD'},
     [('Foundations', [('video', 'What a model learns'), ('pdf', 'Reading list')])]),
]
COURSE_BUCKET = 'galvatro-courses'
REGION = 'us-east-1'
DENY = {'malware.testing.test': 'MALWARE', 'phishing.testing.test': 'SOCIAL_ENGINEERING',
        'unwanted.testing.test': 'UNWANTED_SOFTWARE'}  # the web-risk stand-in's deny list: host -> threat
STOP_WORDS = set('''a about after all also an and any are as at be been but by can could do does for from
had has have how i if in into is it its just more most my no not of on or our out over so some than
that the their them then there these they this to up us was we were what when where which who why
will with you your'''.split())
MEDIA_TYPES = {'video': ('mp4', 'video/mp4'), 'pdf': ('pdf', 'application/pdf'),
               'html': ('html', 'text/html'), 'problem': ('html', 'text/html')}

courses = []        # the catalogue: offering records
objects = {}        # key -> {'bucket', 'type', 'data'}: the in-memory bucket contents
enrolled = {}       # user id -> offering ids, in the order enrolled
done = {}           # (user id, offering id) -> completed block ids
last_accessed = {}  # (user id, offering id) -> block id
registrations = {}  # registration id -> {'id', 'trainingId', 'state', '_user'}
streams = {}        # card id (str) -> {'viewers', 'pinged', 'recording', 'slot'} (its status and time: the card's)
counter = itertools.count(1)
secret = secrets.token_bytes(16)


def init(store):
    for code, name, description, teacher, duration, fee, chapters in CATALOGUE:
        course = {'id': store.next_id(), 'code': code, 'name': name,
                  'description': description, 'taughtBy': teacher, 'duration': duration, 'fee': fee,
                  'startDate': '2024-01-15T00:00:00.000Z', 'endDate': '2030-12-31T00:00:00.000Z', 'chapters': []}
        put('media/courses/%s/cover.svg' % code, COURSE_BUCKET, 'image/svg+xml',
            '<svg xmlns="http://www.w3.org/2000/svg" width="320" height="180"><text x="16" y="96">%s</text>'
            '</svg>' % escape(name))
        for chapter, items in chapters:
            blocks = []
            for kind, title in items:
                slug = '%s-%s' % (code.lower(), re.sub(r'[^a-z0-9]+', '-', title.lower()).strip('-'))
                ext, ctype = MEDIA_TYPES[kind]
                key = 'media/courses/%s/%s.%s' % (code, slug, ext)
                put(key, COURSE_BUCKET, ctype, placeholder(kind, title))
                blocks.append({'id': 'block-v1:galvatro+%s+2024+type@%s+block@%s' % (code, kind, slug),
                               'name': title, 'type': kind, 'key': key})
            course['chapters'].append((chapter, blocks))
        courses.append(course)
    base_view = store.card_view

    def card_view(card, user):
        """Adds the viewer's training registration and the stream's state to a card."""
        view = base_view(card, user)
        cid = card.get('id')
        if isinstance(view.get('trainingDetails'), dict) and user:
            mine = next((r for r in registrations.values()
                         if r['trainingId'] == cid and r['_user'] == user['id']), None)
            view['trainingDetails'] = dict(view['trainingDetails'],
                                           registrations=mine and registration_view(store, mine))
        if str(cid) in streams:
            view['videoStream'] = stream_view(card, streams[str(cid)])
        return view
    store.card_view = card_view


def put(key, bucket, content_type, data):
    objects[key] = {'bucket': bucket, 'type': content_type,
                    'data': data.encode() if isinstance(data, str) else data}


def placeholder(kind, title):
    if kind == 'video':
        return b'\x00\x00\x00\x18ftypmp42\x00\x00\x00\x00mp42isom' + title.encode()
    if kind == 'pdf':
        return '%%PDF-1.4\n%% %s\n%%%%EOF\n' % title
    return '<html><body><h1>%s</h1></body></html>' % escape(title)


def base_url(h):
    return 'https://%s' % (h.headers.get('Host') or h.store.domain)


def media_url(h, key):
    return '%s/%s' % (base_url(h), quote(key))


def now(delta=0):
    return (datetime.now(timezone.utc) + timedelta(seconds=delta)).strftime('%Y-%m-%dT%H:%M:%SZ')


def number(value, default):
    try:
        return int(value)
    except (TypeError, ValueError):
        return default


def by_page(items, page_number, per_page):
    """The slice of a list that a 1-based page number and a page size ask for."""
    size = number(per_page, 0) if number(per_page, 0) > 0 else len(items) or 1
    start = (max(number(page_number, 1), 1) - 1) * size
    return items[start:start + size]


# --- the catalogue, enrolments and progress ---

def course_by_id(cid):
    return next((c for c in courses if c['id'] == int(cid)), None)


def blocks_of(course):
    return [b for _, blocks in course['chapters'] for b in blocks]


def is_enrolled(user, course):
    return course['id'] in enrolled.get(user['id'], [])


def is_completed(user, course):
    return done.get((user['id'], course['id']), set()) >= {b['id'] for b in blocks_of(course)}


def instructors(course):
    return [{'name': course['taughtBy'], 'image': None}]


def offering_view(h, course, user):
    return {'id': course['id'], 'name': course['name'], 'description': course['description'],
            'startDate': course['startDate'], 'endDate': course['endDate'], 'duration': course['duration'],
            'imageUrl': media_url(h, 'media/courses/%s/cover.svg' % course['code']),
            'taughtBy': course['taughtBy'], 'feeRequired': course['fee'] is not None, 'fee': course['fee'],
            'studentsCount': sum(course['id'] in ids for ids in enrolled.values()),
            'isUserEnrolled': is_enrolled(user, course), 'instructors': instructors(course)}


def enrolled_courses(user):
    return [course_by_id(cid) for cid in enrolled.get(user['id'], [])]


def enroll(user, course):
    """Enrols the user; returns an error answer when the course cannot be joined."""
    if course['fee'] is not None:  # no message of its own: the app words a paid course's refusal
        return 402, {'fee': course['fee']}
    with Handler.store.lock:
        if not is_enrolled(user, course):
            enrolled.setdefault(user['id'], []).append(course['id'])
    return None


@route('GET', r'/api/offerings/all')
def offerings(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    listed = [c for c in courses if h.query.get('include_enrolled') != 'false' or not is_enrolled(user, c)]
    return 200, [offering_view(h, c, user) for c in by_page(listed, h.query.get('page'), h.query.get('per_page'))]


@route('GET', r'/api/offerings/all/search')
def search_offerings(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    words = (h.query.get('q') or '').lower().split()
    found = [c for c in courses
             if all(w in ' '.join((c['name'], c['description'], c['taughtBy'])).lower() for w in words)]
    shown = by_page(found, h.query.get('page'), h.query.get('perpage'))
    return 200, {'total': len(found), 'page': max(number(h.query.get('page'), 1), 1),
                 'perpage': number(h.query.get('perpage'), len(shown)),
                 'offerings': [offering_view(h, c, user) for c in shown]}


@route('POST', r'/api/offerings/(\d+)/enroll')
def enroll_offering(h, cid):
    user, course = signed_in_course(h, cid)
    if user is None:
        return course
    body = h.body()
    refused = enroll(user, course)
    if refused:
        return refused
    return 200, {'message': 'Enrolled in %s' % course['name'], 'email': body.get('email') or user['email'],
                 'firstName': body.get('firstName') or user['firstName'],
                 'lastName': body.get('lastName') or user['lastName']}


@route('POST', r'/api/courses/(\d+)/enroll')
def enroll_course(h, cid):
    """The same enrolment as enroll_offering: a course and its offering share one id here."""
    user, course = signed_in_course(h, cid)
    if user is None:
        return course
    return enroll(user, course) or (200, {'status': 'success'})


@route('GET', r'/api/users/courses')
def my_offerings(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    mine = enrolled_courses(user)
    current = [offering_view(h, c, user) for c in mine if not is_completed(user, c)]
    return 200, {'currentCourses': current, 'offerings': {
        'enrolledCourses': current, 'teachingCourses': [],
        'completedCourses': [offering_view(h, c, user) for c in mine if is_completed(user, c)]}}


def course_meta(h, course, user):
    return {'id': course['id'], 'courseId': course['id'], 'name': course['name'],
            'image': media_url(h, 'media/courses/%s/cover.svg' % course['code']),
            'logoUrl': media_url(h, 'media/courses/%s/cover.svg' % course['code']),
            'description': course['description'], 'courseUrl': media_url(h, blocks_of(course)[0]['key']),
            'status': 'completed' if is_completed(user, course) else 'enrolled',
            'duration': course['duration'], 'startDate': course['startDate'], 'endDate': course['endDate'],
            'isUserEnrolled': True, 'instructors': instructors(course)}


@route('GET', r'/api/v2/users/(\d+)/courses')
def user_courses(h, uid):
    if h.current_user() is None:
        return unauthorized()
    user = h.store.users.get(int(uid))
    if user is None:
        return 404, {'message': 'User not found'}
    return 200, {'externalCourses': [], 'internalCourses': [course_meta(h, c, user) for c in enrolled_courses(user)]}


@route('GET', r'/api/v1/user_courses')
def lms_courses(h):
    """The user's courses as the learning-system list the home tab shows, ten to a page."""
    if h.current_user() is None:
        return unauthorized()
    user = h.store.users.get(number(h.query.get('user_id'), 0))
    if user is None:
        return 404, {'message': 'User not found'}
    items = []
    for c in by_page(enrolled_courses(user), h.query.get('page'), 10):
        meta = course_meta(h, c, user)
        items.append({'course': {'id': c['id'], 'courseTitle': c['name'], 'courseDescription': c['description'],
                                 'courseImage': meta['image'], 'courseWebsiteUrl': meta['courseUrl'],
                                 'startDate': c['startDate'], 'instructors': meta['instructors']},
                      'name': c['name'], 'course_id': str(c['id']), 'status': meta['status'],
                      'deeplink_url': meta['courseUrl'], 'start_date': c['startDate'],
                      'end_date': c['endDate'], 'source_type_name': 'Galvatro Courses'})
    return 200, {'data': items}


def signed_in_course(h, cid):
    """(user, course) or the error answer."""
    user = h.current_user()
    if user is None:
        return None, unauthorized()
    course = course_by_id(cid)
    return (user, course) if course else (None, (404, {'message': 'Course not found'}))


@route('GET', r'/api/offerings/(\d+)/course_blocks')
def course_blocks(h, cid):
    user, course = signed_in_course(h, cid)
    if user is None:
        return course

    def node(id_, name, url=None, **rest):
        return dict(id=id_, name=name, graded=False, studentViewUrl=url, **rest)
    chapters = []
    for n, (title, blocks) in enumerate(course['chapters'], 1):
        items = [node(b['id'], b['name'], url=media_url(h, b['key']), type=b['type'],
                      videoUrl=media_url(h, b['key']) if b['type'] == 'video' else None,
                      pdfs=[media_url(h, b['key'])] if b['type'] == 'pdf' else [])
                 for b in blocks]
        ref = '%s+2024+type@%%s+block@%s-%d' % (course['code'], course['code'].lower(), n)
        chapters.append(node('block-v1:galvatro+' + ref % 'chapter', title, sequentials=[
            node(sequentials_of(course)[n - 1], title, verticals=[
                node('block-v1:galvatro+' + ref % 'vertical', title, contentItems=items)])]))
    return 200, {'id': 'course-v1:galvatro+%s+2024' % course['code'], 'name': course['name'], 'graded': False,
                 'studentViewUrl': media_url(h, blocks_of(course)[0]['key']), 'chapters': chapters}


@route('GET', r'/api/offerings/(\d+)/course_progress')
def course_progress(h, cid):
    user, course = signed_in_course(h, cid)
    if user is None:
        return course
    finished = done.get((user['id'], course['id']), set())
    return 200, {'completedModule': [b['id'] for b in blocks_of(course) if b['id'] in finished]}


def sequentials_of(course):
    """The ids of the course's sections (sequentials), as course_blocks names them."""
    return ['block-v1:galvatro+%s+2024+type@sequential+block@%s-%d' % (course['code'], course['code'].lower(), n)
            for n in range(1, len(course['chapters']) + 1)]


def enrolled_block(h, cid, block_id, sections=False):
    """(user, course) for a block (or, with sections, a section) of a course the user is enrolled
    in, or the error answer."""
    user, course = signed_in_course(h, cid)
    if user is None:
        return None, course
    if not is_enrolled(user, course):
        return None, (403, {'message': 'You are not enrolled in %s.' % course['name']})
    if block_id not in {b['id'] for b in blocks_of(course)} | set(sequentials_of(course) if sections else ()):
        return None, (422, {'message': 'Unknown module: %s' % block_id})
    return user, course


@route('POST', r'/api/offerings/(\d+)/save_user_state')
def save_user_state(h, cid):
    body = h.body()
    user, course = enrolled_block(h, cid, body.get('moduleId'))
    if user is None:
        return course
    finished = done.setdefault((user['id'], course['id']), set())
    with h.store.lock:
        if str(body.get('state')).lower() in ('completed', '1'):
            finished.add(body['moduleId'])
        else:
            finished.discard(body['moduleId'])
    return 200, {'moduleId': body['moduleId'], 'state': body.get('state'),
                 'courseCompleted': is_completed(user, course)}


@route('GET', r'/api/offerings/(\d+)/last_accessed')
def get_last_accessed(h, cid):
    user, course = signed_in_course(h, cid)
    if user is None:
        return course
    return 200, {'last_module_id': last_accessed.get((user['id'], course['id']))}


@route('PUT', r'/api/offerings/(\d+)/last_accessed')
def put_last_accessed(h, cid):
    module = h.body().get('last_module_id')
    user, course = enrolled_block(h, cid, module, sections=True)
    if user is None:
        return course
    last_accessed[(user['id'], course['id'])] = module
    return 200, {'last_module_id': module}


# --- trainings (cards with trainingDetails) ---

def registration_view(store, reg):
    user = store.users.get(reg['_user'])
    return dict(store.show(reg), registerUser=user and store.public_user(user))


def training(h, tid):
    """(user, card) or the error answer."""
    user = h.current_user()
    if user is None:
        return None, unauthorized()
    card = h.store.cards.get(str(tid))
    if card is None or not (card.get('cardType') == 'training' or 'trainingDetails' in card):
        return None, (404, {'message': 'Training not found'})
    return user, card


def training_answer(h, card, reg):
    details = dict(card.get('trainingDetails') or {}, id=card['id'])
    details['registrations'] = reg and registration_view(h.store, reg)
    return {'trainingDetails': details}


@route('POST', r'/api/v2/trainings/(\d+)/register')
def register(h, tid):
    user, card = training(h, tid)
    if user is None:
        return card
    with h.store.lock:
        reg = next((r for r in registrations.values() if r['trainingId'] == card['id'] and r['_user'] == user['id']), None)
        if reg is None:
            moderated = (card.get('trainingDetails') or {}).get('registrationType') == 'moderate'
            reg = {'id': h.store.next_id(), 'trainingId': card['id'], '_user': user['id'],
                   'state': 'pending' if moderated else 'approved'}
            registrations[reg['id']] = reg
    return 200, training_answer(h, card, reg)


@route('PUT', r'/api/v2/trainings/(\d+)/unregister')
def unregister(h, tid):
    user, card = training(h, tid)
    if user is None:
        return card
    with h.store.lock:
        reg = next((r for r in registrations.values() if r['trainingId'] == card['id'] and r['_user'] == user['id']), None)
        if reg is None:
            return 422, {'message': 'You are not registered for this training.'}
        del registrations[reg['id']]
    return 200, training_answer(h, card, None)


def organiser(h, tid):
    user, card = training(h, tid)
    if user is not None and card.get('_author') != user['id']:
        return None, (403, {'message': 'Only the organiser can manage registrations.'})
    return user, card


@route('GET', r'/api/v2/trainings/(\d+)/registrations')
def attendees(h, tid):
    """Who registered: anyone may list them (the app shows the count on the card); only the
    organiser approves or rejects them."""
    user, card = training(h, tid)
    if user is None:
        return card
    regs = [registration_view(h.store, r) for r in registrations.values() if r['trainingId'] == card['id']]
    return 200, {'registrations': page(regs, h.query), 'total': len(regs)}


@route('PUT', r'/api/v2/trainings/(\d+)/registrations/(\d+)/([^/]+)')
def set_registration(h, tid, rid, state):
    user, card = organiser(h, tid)
    if user is None:
        return card
    reg = registrations.get(int(rid))
    if reg is None or reg['trainingId'] != card['id']:
        return 404, {'message': 'Registration not found'}
    if unquote(state).lower() not in ('pending', 'approved', 'rejected'):
        return 422, {'message': 'State must be pending, approved or rejected.'}
    reg['state'] = unquote(state).lower()
    return 200, {'registrations': registration_view(h.store, reg)}


# --- live video streams (cards of type video_stream) ---

def stream(h, sid, author_only=True):
    """(user, card, state) for a stream, or (None, error answer, None)."""
    user = h.current_user()
    if user is None:
        return None, unauthorized(), None
    sid = int(sid)
    card = next((c for c in h.store.cards.values()
                 if isinstance(c.get('videoStream'), dict) and c['videoStream'].get('id') == sid), None)
    if card is None and (h.store.cards.get(str(sid)) or {}).get('cardType') == 'video_stream':
        card = h.store.cards[str(sid)]
    if card is None:
        return None, (404, {'message': 'Video stream not found'}), None
    if author_only and card.get('_author') != user['id']:
        return None, (403, {'message': 'Only the streamer can do that.'}), None
    card.setdefault('videoStream', {'id': card['id'], 'status': 'upcoming', 'startTime': None})
    state = streams.setdefault(str(card['id']), {'viewers': [], 'pinged': None, 'recording': None, 'slot': None})
    return user, card, state


def stream_view(card, state):
    view = {k: v for k, v in (card.get('videoStream') or {}).items() if not k.startswith('_')}
    view.update(id=view.get('id') or card['id'], recording=state['recording'],
                name=view.get('name') or card.get('message') or card.get('title'))
    if state['recording']:
        view['playbackUrl'] = state['recording']['mp4Location']
    return view


@route('POST', r'/api/v2/video_streams/(\d+)/start')
def start_stream(h, sid):
    user, card, state = stream(h, sid)
    if user is None:
        return card
    if card['videoStream']['status'] == 'past':
        return 422, {'message': 'The stream has ended.'}
    card['videoStream'].update(status='live', startTime=stamp())
    state['pinged'] = time.time()
    return 200, {'status': 'success'}


@route('POST', r'/api/v2/video_streams/(\d+)/ping')
def ping_stream(h, sid):
    user, card, state = stream(h, sid)
    if user is None:
        return card
    if card['videoStream']['status'] != 'live':
        return 422, {'message': 'The stream is not live.'}
    state['pinged'] = time.time()
    return 200, {'status': 'success'}


@route('POST', r'/api/v2/video_streams/(\d+)/stop')
def stop_stream(h, sid):
    user, card, state = stream(h, sid)
    if user is None:
        return card
    card['videoStream']['status'] = 'past'
    state['viewers'] = []
    return 200, stream_view(card, state)


@route('GET', r'/api/v2/video_streams/(\d+)/viewers')
def stream_viewers(h, sid):
    user, card, state = stream(h, sid, author_only=False)
    if user is None:
        return card
    viewers = [h.store.public_user(h.store.users[uid]) for uid in state['viewers']]
    return 200, {'total': len(viewers), 'users': page(viewers, h.query)}


@route('GET', r'/api/v2/video_streams/(\d+)/presigned_post_url')
def stream_upload_slot(h, sid):
    """Where the streamer uploads the recording: a signed form POST to this server's bucket."""
    user, card, state = stream(h, sid)
    if user is None:
        return card
    rec_id = h.store.next_id()
    key = 'media/streams/%s/%d.mp4' % (card['id'], rec_id)
    state['slot'] = {'id': rec_id, 'key': key}
    form = signed_form(h, key)
    return 200, {'recordingId': rec_id, 'url': base_url(h) + '/',
                 'preSignedPost': {k: form[k] for k in ('acl', 'AWSAccessKeyId', 'key', 'policy',
                                                        'signature', 'success_action_status')}}


@route('PUT', r'/api/v2/video_streams/(\d+)/retranscode')
def retranscode(h, sid):
    """Makes the uploaded recording the stream's playback."""
    user, card, state = stream(h, sid)
    if user is None:
        return card
    slot = state['slot']
    if slot is None or slot['key'] not in objects:
        return 422, {'message': 'No recording has been uploaded for this stream.'}
    obj, url = objects[slot['key']], media_url(h, slot['key'])
    state['recording'] = {'id': slot['id'], 'hlsLocation': None, 'mp4Location': url, 'url': url,
                          'bucket': obj['bucket'], 'key': slot['key'], 'location': url,
                          'checksum': hashlib.md5(obj['data']).hexdigest()}
    return 200, {'status': 'success'}


@route('POST', r'/api/v2/video_streams/(\d+)/([a-z_]+)')
def stream_action(h, sid, action):
    """A viewer joins or leaves a live stream."""
    user, card, state = stream(h, sid, author_only=False)
    if user is None:
        return card
    if action not in ('join', 'leave'):
        return 404, {'message': 'Unknown action: %s' % action}
    with h.store.lock:
        if action == 'join':
            if card['videoStream']['status'] != 'live':
                return 422, {'message': 'The stream is not live.'}
            if user['id'] not in state['viewers']:
                state['viewers'].append(user['id'])
        elif user['id'] in state['viewers']:
            state['viewers'].remove(user['id'])
    return 200, {'status': 'success'}


# --- the S3-style bucket: signed form uploads, listing, serving ---

def org_bucket(h):
    return h.store.organization_for_host(h.headers.get('Host'))['hostName'] + '-media'


def signature(policy):
    return base64.b64encode(hmac.new(secret, policy.encode(), hashlib.sha1).digest()).decode()


def signed_form(h, key):
    policy = base64.b64encode(json.dumps({'expiration': now(3600), 'bucket': org_bucket(h),
                                          'key': key}).encode()).decode()
    return {'key': key, 'acl': 'public-read', 'policy': policy, 'signature': signature(policy),
            'AWSAccessKeyId': 'STANDIN', 'success_action_status': 201}


@route('GET', r'/api/s3_uploads/configuration')
def upload_configuration(h):
    user = h.current_user()
    if user is None:
        return unauthorized()
    key = 'media/uploads/%d/%d/${filename}' % (user['id'], next(counter))
    return 200, {'url': base_url(h) + '/', 'fields': signed_form(h, key)}


def s3_error(status, code, message):
    return status, Raw(('<?xml version="1.0" encoding="UTF-8"?>\n<Error><Code>%s</Code><Message>%s</Message>'
                        '</Error>' % (code, escape(message))).encode(), 'application/xml')


@route('POST', r'/')
def upload(h):
    """The S3 form POST: checks the policy's signature, expiry and key, then stores the file."""
    raw = h.raw_body()
    head = ('Content-Type: %s\r\n\r\n' % h.headers.get('Content-Type', '')).encode()
    message = BytesParser(policy=HTTP).parsebytes(head + raw)
    if not message.is_multipart():
        return s3_error(400, 'InvalidArgument', 'A multipart form is required.')
    fields, upload_file = {}, None
    for part in message.iter_parts():
        name = part.get_param('name', header='content-disposition')
        if part.get_filename() is not None:
            upload_file = (part.get_filename(), part.get_payload(decode=True) or b'')
        elif name:
            fields[name] = (part.get_payload(decode=True) or b'').decode()
    policy = fields.get('policy', '')
    given = fields.get('signature') or fields.get('x-amz-signature') or ''
    if not policy or not hmac.compare_digest(given, signature(policy)):
        return s3_error(403, 'AccessDenied', 'The request signature does not match.')
    terms = json.loads(base64.b64decode(policy))
    if terms['expiration'] < now():
        return s3_error(403, 'AccessDenied', 'The policy has expired.')
    if fields.get('key') != terms['key']:
        return s3_error(403, 'AccessDenied', 'The key is not allowed by the policy.')
    if upload_file is None:
        return s3_error(400, 'InvalidArgument', 'The form has no file.')
    key = terms['key'].replace('${filename}', upload_file[0])
    put(key, terms['bucket'], fields.get('Content-Type') or 'application/octet-stream', upload_file[1])
    if str(fields.get('success_action_status')) != '201':
        return 204, Raw(b'', 'application/xml')
    etag = '"%s"' % hashlib.md5(upload_file[1]).hexdigest()
    return 201, Raw(('<?xml version="1.0" encoding="UTF-8"?>\n<PostResponse><Location>%s</Location>'
                     '<Bucket>%s</Bucket><Key>%s</Key><ETag>%s</ETag></PostResponse>'
                     % tuple(escape(v) for v in (media_url(h, key), terms['bucket'], key, etag))).encode(),
                    'application/xml')


@route('GET', r'/media/(.+)')
def media(h, key):
    """A stored file, as the download services fetch it."""
    obj = objects.get('media/' + unquote(key))
    return (200, Raw(obj['data'], obj['type'])) if obj else (404, {'message': 'No such file'})


@route('POST', r'/api/s3_bucket/get_content')
def bucket_content(h):
    if h.current_user() is None:
        return unauthorized()
    info = h.body().get('bucketInfoParameter') or {}
    bucket = info.get('bucketName')
    known = {COURSE_BUCKET} | {o['hostName'] + '-media' for o in h.store.organizations.values()}
    if bucket not in known or info.get('bucketRegion') not in (None, '', REGION):
        return 404, {'message': 'No such bucket: %s' % bucket}
    return 200, {'customBadgesLinks': [media_url(h, k) for k, o in objects.items() if o['bucket'] == bucket]}


# --- keyword analysis and the web-risk check ---

@route('POST', r'/analyse')
def analyse(h):
    """The words of a text that say what it is about: the most frequent ones that are not stop words."""
    content = h.body().get('content') or ''
    words = [w for w in re.findall(r"[A-Za-z][A-Za-z0-9+#-]{2,}", content) if w.lower() not in STOP_WORDS]
    if not words:
        return 422, {'message': 'There is no text to analyse.'}
    counts = {}
    for w in words:
        counts.setdefault(w.lower(), [0, w])[0] += 1
    ranked = sorted(counts.values(), key=lambda c: -c[0])[:10]
    return 200, {'analysis': {'keywords': [{'name': w} for _, w in ranked]}}


@route('GET', r'/v1beta1/uris:search')
def web_risk(h):
    if not h.query.get('key'):
        return 403, {'message': 'The request is missing a valid API key.'}
    uri, wanted = h.query.get('uri') or '', set(re.split(r'[\s,]+', h.query.get('threatTypes') or '')) - {''}
    while '%' in uri and unquote(uri) != uri:
        uri = unquote(uri)
    host = (urlparse(uri if '//' in uri else '//' + uri).hostname or '').lower()
    if not host or not wanted:
        return 422, {'message': 'uri and threatTypes are required.'}
    threat = next((t for d, t in DENY.items() if (host == d or host.endswith('.' + d)) and t in wanted), None)
    return 200, {'threat': {'threatTypes': [threat], 'expireTime': now(300)}} if threat else {}
