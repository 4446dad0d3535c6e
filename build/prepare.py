#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's root.

1. target/src: the sources under src/main/java, less those on excluded-sources.txt (hard links).
2. The AARs that maven-dependency-plugin copied to target/aars: their classes (classes.jar, libs/*.jar) are
   unpacked into target/classes, so that both compilers and the tests see them; their res/ is rewritten for
   aapt v1 (see build notes) into target/aar/<name>/res.
3. aapt links src/main/res with the AARs' res against Debian's framework-res.apk: target/resources.ap_ and one
   R.java per package (the app's, its other R packages, each AAR's) in target/generated-sources/r.
4. target/test-classes/com/android/tools/test_config.properties points Robolectric at the linked resources.
5. gcc builds each stand-in native library stubs/native/<name>.c into target/native/lib<name>.so for this machine,
   against the JDK's JNI headers and the Debian libraries of NATIVE_LIBS; surefire runs the tests with
   -Djava.library.path=target/native.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.obraria.ainex'
# R packages that the code imports besides the manifest's own
OWN_R_PACKAGES = ['com.talteno.phone', 'com.baidu.navisdk.embed', 'res', 'baselib', 'common',
                  'com.inuker.bluetooth.library']
NATIVE_SRC = os.path.join(ROOT, 'stubs', 'native')
# what each native library links besides libc (libopus-dev, libsbc-dev)
NATIVE_LIBS = {'lawk_opus': ['-lopus'], 'besOpus': ['-lopus', '-lpthread'], 'besSbc': ['-lsbc', '-lpthread']}


def excluded_paths():
    paths = []
    with open(os.path.join(ROOT, 'excluded-sources.txt')) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith('#'):
                paths.append(line.split()[0])
    return paths


def link_sources():
    out = os.path.join(TARGET, 'src')
    shutil.rmtree(out, ignore_errors=True)
    excluded = excluded_paths()
    prefix = os.path.relpath(SRC, ROOT) + '/'
    for dirpath, _, files in os.walk(SRC):
        for name in files:
            path = os.path.join(dirpath, name)
            rel = os.path.relpath(path, ROOT)
            if any(rel == e or (e.endswith('/') and rel.startswith(e)) for e in excluded):
                continue
            dest = os.path.join(out, rel[len(prefix):])
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.link(path, dest)


AAPT1_FIXES = [
    (re.compile(r'<id name="([^"]+)"\s*/>'), r'<item type="id" name="\1"/>'),
    (re.compile(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>'), r'<attr name="\1"/>'),
    (re.compile(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>'), r'<attr name="\1"/>'),
]
FRAMEWORK_ATTRS = None


def framework_attrs():
    """Names of the attrs that framework-res.apk (API 29) has: newer android: attrs are dropped."""
    global FRAMEWORK_ATTRS
    if FRAMEWORK_ATTRS is None:
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        FRAMEWORK_ATTRS = set(re.findall(r'android:attr/(\w+):', dump))
    return FRAMEWORK_ATTRS


def fix_values(text):
    for pattern, repl in AAPT1_FIXES:
        text = pattern.sub(repl, text)
    known = framework_attrs()

    def drop_unknown(m):
        return m.group(0) if m.group(1) in known else ''
    text = re.sub(r'<attr name="android:(\w+)"\s*/>', drop_unknown, text)
    # items of styles that set an attr the framework lacks
    text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', drop_unknown, text)
    return text


def unpack_aars():
    """Returns [(package, res dir)] of the AARs."""
    aars = os.path.join(TARGET, 'aars')
    classes = os.path.join(TARGET, 'classes')
    result = []
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith('.aar'):
            continue
        aar = os.path.join(aars, name)
        out = os.path.join(TARGET, 'aar', name[:-4])
        stamp = os.path.join(out, '.done')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            libs = os.path.join(out, 'libs')
            jars = [os.path.join(out, 'classes.jar')] + (
                [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')] if os.path.isdir(libs) else [])
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if not member.endswith('/'):
                                z.extract(member, classes)
            res = os.path.join(out, 'res')
            if os.path.isdir(res):
                for dirpath, _, files in os.walk(res):
                    values = os.path.basename(dirpath).startswith('values')
                    for f in files:
                        if not f.endswith('.xml'):
                            continue
                        p = os.path.join(dirpath, f)
                        with open(p, encoding='utf-8') as fh:
                            text = fh.read()
                        # aapt2 takes an id before its @+id; aapt v1 does not
                        text = fix_values(text) if values else text.replace('"@id/', '"@+id/')
                        with open(p, 'w', encoding='utf-8') as fh:
                            fh.write(text)
            open(stamp, 'w').close()
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as fh:
            package = re.search(r'package="([^"]+)"', fh.read()).group(1)
        res = os.path.join(out, 'res')
        result.append((package, res if os.path.isdir(res) and os.listdir(res) else None))
    return result


def link_resources(aars):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, 'resources.ap_')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    packages = OWN_R_PACKAGES + sorted({p for p, _ in aars if p != APP_PACKAGE})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', gen, '-M', manifest,
           '-I', FRAMEWORK, '-F', apk, '--extra-packages', ':'.join(packages),
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for _, res in aars:
        if res:
            cmd += ['-S', res]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode != 0:
        sys.exit('aapt failed:\n' + run.stdout + run.stderr)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_merged_resources=%s\n' % os.path.join(ROOT, 'src', 'main', 'res'))
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


def jni_include():
    """The include directory of the JDK that runs the build (Maven passes its java.home), else of javac's JDK."""
    homes = [os.environ.get('BUILD_JAVA_HOME'), os.environ.get('JAVA_HOME')]
    javac = shutil.which('javac')
    if javac:
        homes.append(os.path.dirname(os.path.dirname(os.path.realpath(javac))))
    for home in filter(None, homes):
        # a JDK 8 java.home is its jre/ directory
        for inc in (os.path.join(home, 'include'), os.path.join(home, '..', 'include')):
            if os.path.exists(os.path.join(inc, 'jni.h')):
                return os.path.normpath(inc)
    sys.exit('No JDK include directory with jni.h found (looked in %s)' % ', '.join(filter(None, homes)))


def build_native():
    out = os.path.join(TARGET, 'native')
    os.makedirs(out, exist_ok=True)
    sources = sorted(f for f in os.listdir(NATIVE_SRC) if f.endswith('.c')) if os.path.isdir(NATIVE_SRC) else []
    inc = None
    for source in sources:
        name = source[:-2]
        src = os.path.join(NATIVE_SRC, source)
        lib = os.path.join(out, 'lib%s.so' % name)
        # rebuilt when its source or this script (flags, libraries) is newer
        if os.path.exists(lib) and os.path.getmtime(lib) >= max(os.path.getmtime(src), os.path.getmtime(__file__)):
            continue
        inc = inc or jni_include()
        cmd = ['gcc', '-shared', '-fPIC', '-O2', '-Wall', '-I', inc, '-I', os.path.join(inc, 'linux'),
               '-o', lib, src] + NATIVE_LIBS.get(name, [])
        run = subprocess.run(cmd, capture_output=True, text=True)
        if run.returncode != 0:
            sys.exit('gcc failed for %s:\n%s%s' % (source, run.stdout, run.stderr))


if __name__ == '__main__':
    build_native()
    link_sources()
    link_resources(unpack_aars())
    # copied anew by each build, so that an AAR no longer resolved is not linked again
    shutil.rmtree(os.path.join(TARGET, 'aars'))
