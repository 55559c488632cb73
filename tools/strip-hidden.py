#!/usr/bin/env python3
"""Build step: the app was written against the public SDK, where Context has no getUser(); the
android-all jar that the build compiles against also holds the hidden getUser(): UserHandle, which
clashes with the app's own getUser() on its activities. This copies Context and ContextWrapper out of
android-all into target/classes without that one hidden method. The copies serve the compilers only:
the build deletes them before the tests run (Robolectric brings the real classes).
usage: strip-hidden.py ANDROID_ALL_JAR OUT_DIR"""
import struct, sys, zipfile, os

HIDDEN = {('getUser', '()Landroid/os/UserHandle;')}
CLASSES = ['android/content/Context.class', 'android/content/ContextWrapper.class']


def strip(data):
    pos = 10
    count = struct.unpack_from('>H', data, 8)[0]
    pool = [None] * count
    i = 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack_from('>H', data, pos + 1)[0]
            pool[i] = data[pos + 3:pos + 3 + n].decode('utf-8', 'replace')
            pos += 3 + n
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18):
            pos += 5
        elif tag in (5, 6):
            pos += 9
            i += 1
        elif tag in (7, 8, 16, 19, 20):
            pos += 3
        elif tag == 15:
            pos += 4
        else:
            raise ValueError('constant tag %d' % tag)
        i += 1
    pos += 6
    interfaces = struct.unpack_from('>H', data, pos)[0]
    pos += 2 + 2 * interfaces

    def members(pos, keep_all):
        n = struct.unpack_from('>H', data, pos)[0]
        out, pos = [], pos + 2
        for _ in range(n):
            start = pos
            _, name, desc, attrs = struct.unpack_from('>HHHH', data, pos)
            pos += 8
            for _ in range(attrs):
                pos += 6 + struct.unpack_from('>I', data, pos + 2)[0]
            if keep_all or (pool[name], pool[desc]) not in HIDDEN:
                out.append(data[start:pos])
        return out, pos

    _, pos = members(pos, True)
    methods_start = pos
    methods, pos = members(pos, False)
    return data[:methods_start] + struct.pack('>H', len(methods)) + b''.join(methods) + data[pos:]


with zipfile.ZipFile(sys.argv[1]) as jar:
    for name in CLASSES:
        out = os.path.join(sys.argv[2], name)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'wb') as f:
            f.write(strip(jar.read(name)))
