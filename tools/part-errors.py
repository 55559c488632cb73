#!/usr/bin/env python3
"""The whole-tree error report: compiles every source under src/main/java (Kotlin, then Java, with
the stubs and the R classes), never failing, and prints the number of compile errors in each part's
files, the parts being those of ../shared/parts.tsv (a file that parts.tsv does not name belongs to
the part of its missing class or of its package). Needs `mvn generate-sources` to have run (it runs
it). Usage: python3 tools/part-errors.py [--log DIR] [PART ...]"""
import collections, os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
args = sys.argv[1:]
logdir = 'target/whole-tree'
if args[:1] == ['--log']:
    logdir, args = args[1], args[2:]
os.makedirs(logdir, exist_ok=True)

subprocess.run(['mvn', '-B', '-q', '-P', 'whole-tree', 'generate-sources', 'dependency:build-classpath',
                '-Dmdep.includeScope=compile', '-Dmdep.outputFile=' + logdir + '/classpath.txt'], check=True)
# As in the build, the compilers see Context without android-all's hidden getUser() (tools/strip-hidden.py).
jar = [e for e in open(logdir + '/classpath.txt').read().strip().split(':') if '/android-all/' in e][0]
subprocess.run(['python3', 'tools/strip-hidden.py', jar, logdir + '/compile-copies'], check=True)
classpath = logdir + '/compile-copies:' + open(logdir + '/classpath.txt').read().strip() + ':target/classes'

def sources(ext):
    out = []
    for top in ('src/main/java', 'stubs/java', 'target/generated-sources/r'):
        for d, _, files in os.walk(top):
            out += [os.path.join(d, f) for f in files if f.endswith(ext)]
    return out

kt_out = logdir + '/kotlin-classes'
with open(logdir + '/kotlin.log', 'w') as log:
    subprocess.run(['java', '-Xmx6g', '-cp', classpath, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib',
                    '-jvm-target', '17', '-module-name', 'presentation_skillsetAppRelease', '-language-version', '2.0', '-api-version', '2.0', '-nowarn',
                    '-cp', classpath, '-d', kt_out] + sources('.kt') + sources('.java'),
                   stdout=log, stderr=subprocess.STDOUT)
with open(logdir + '/sources.txt', 'w') as f:
    f.write('\n'.join(sources('.java')))
with open(logdir + '/javac.log', 'w') as log:
    subprocess.run(['javac', '-nowarn', '-proc:none', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8',
                    '-d', logdir + '/java-classes', '-cp', classpath + ':' + kt_out, '@' + logdir + '/sources.txt'],
                   stdout=log, stderr=subprocess.STDOUT)

parts, missing, packages = {}, {}, {}
for line in open(os.path.join(root, '..', 'shared', 'parts.tsv')):
    if line.startswith('#') or '\t' not in line:
        continue
    name, part = line.rstrip('\n').split('\t')
    if name.startswith('missing:'):
        missing[name[8:]] = part
    else:
        parts[name] = part
        packages.setdefault(os.path.dirname(name), part)

def part_of(path):
    path = os.path.relpath(path, root) if os.path.isabs(path) else path
    if path in parts:
        return parts[path]
    if path.startswith('src/main/java/'):
        fq = path[len('src/main/java/'):].rsplit('.', 1)[0].replace('/', '.')
        if fq in missing:
            return missing[fq]
        d = os.path.dirname(path)
        while d and d not in packages:
            d = os.path.dirname(d)
        return packages.get(d, 'other')
    return 'other'

counts = collections.Counter()
for line in open(logdir + '/kotlin.log'):
    m = re.match(r'(?:e: (?:file://)?)?(/?[^:\s]+\.kt):\d+:\d+:? (?:error: )?', line)
    if m and (line.startswith('e: ') or ' error: ' in line):
        counts[part_of(m.group(1))] += 1
for line in open(logdir + '/javac.log'):
    m = re.match(r'(\S+\.java):\d+: error:', line)
    if m:
        counts[part_of(m.group(1))] += 1

names = sorted(set(parts.values()) | set(counts))
for part in (args or names):
    print(f'{part}\t{counts.get(part, 0)} errors')
print(f'logs: {logdir}/kotlin.log, {logdir}/javac.log')
