#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unzips the classes of each aar that Maven copied into target/aars (main ones into
   target/classes, test-only ones into target/test-classes).
2. Copies each library's res, rewritten for aapt v1 (Debian's aapt), and builds a small
   "framework delta": the public resources that API 30-35 added to the framework, with their
   real ids read from android-all, given to aapt beside Debian's API-29 framework-res.apk.
3. Merges the libraries' manifest components into the app's manifest and runs aapt once: the
   app's R.java and the resource apk that Robolectric reads.
4. Writes an R class for every library package (its R.txt symbols pointing at the app's R),
   BuildConfig, the source folder (src/main/java less the files of the pom's exclude list), the
   JNI stand-ins of stubs/native, and Robolectric's
   test_config.properties.
"""
import argparse, glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

APP_PACKAGE = 'com.dorravel.smartcaddie'
ROOT = os.getcwd()
ANDROID_NS = 'http://schemas.android.com/apk/res/android'


def parse_args():
    p = argparse.ArgumentParser()
    p.add_argument('--target', required=True)
    p.add_argument('--framework', required=True)
    p.add_argument('--android-all', required=True)
    p.add_argument('--build-type', default='debug')
    p.add_argument('--server', default='DEBUG')
    p.add_argument('--java-home', default=os.environ.get('JAVA_HOME', ''))
    return p.parse_args()


def stale(out, *inputs):
    if not os.path.exists(out):
        return True
    t = os.path.getmtime(out)
    return any(os.path.getmtime(i) > t for i in inputs if os.path.exists(i))


def touch(path):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').close()


def extract_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/') or n == 'module-info.class' or n.endswith('/module-info.class'):
                continue
            if n.startswith('META-INF/') and not n.endswith('.kotlin_module') and '/services/' not in n:
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(z.read(n))


def unpack_aars(target):
    """Returns [(name, folder)] of the main aars, unzipped under target/aar."""
    main = {os.path.basename(a) for a in glob.glob(os.path.join(target, 'aars/main/*.aar'))}
    libs = []
    for aar in sorted(glob.glob(os.path.join(target, 'aars/all/*.aar'))):
        name = os.path.basename(aar)[:-4]
        folder = os.path.join(target, 'aar', name)
        stamp = os.path.join(folder, '.unpacked')
        classes = os.path.join(target, 'classes' if name + '.aar' in main else 'test-classes')
        if stale(stamp, aar) or not os.path.exists(classes):
            shutil.rmtree(folder, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(folder)
            for jar in [os.path.join(folder, 'classes.jar')] + glob.glob(os.path.join(folder, 'libs/*.jar')):
                if os.path.exists(jar):
                    extract_jar(jar, classes)
            touch(stamp)
        if name + '.aar' in main:
            libs.append((name, folder))
    return libs


# ---- library res, rewritten for aapt v1 ----

def macros(res_dirs):
    found = {}
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, 'values*/*.xml')):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                found[m.group(1)] = m.group(2).strip()
    return found


def inline_macros(text, macro_values):
    return re.sub(r'@macro/(\w+)', lambda m: macro_values.get(m.group(1), m.group(0)), text)


def rewrite_values(text, macro_values):
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = inline_macros(text, macro_values)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<public [^>]*/>', '', text)
    text = re.sub(r'<(staging-)?public-group[^>]*>.*?</(staging-)?public-group>', '', text, flags=re.S)
    text = re.sub(r'<overlayable[^>]*>.*?</overlayable>', '', text, flags=re.S)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    return text


def copy_library_res(target, libs):
    dirs = [os.path.join(folder, 'res') for _, folder in libs if os.path.isdir(os.path.join(folder, 'res'))]
    macro_values = macros(dirs)
    out_dirs = []
    for name, folder in libs:
        src = os.path.join(folder, 'res')
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        dest = os.path.join(target, 'libres', name)
        out_dirs.append(dest)
        stamp = os.path.join(target, 'libres', name + '.copied')
        if not stale(stamp, os.path.join(folder, '.unpacked')):
            continue
        shutil.rmtree(dest, ignore_errors=True)
        for path in glob.glob(os.path.join(src, '*/*')):
            kind = os.path.basename(os.path.dirname(path))
            out = os.path.join(dest, kind, os.path.basename(path))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if path.endswith('.xml'):
                text = open(path, encoding='utf-8').read()
                if kind.startswith('values'):
                    text = rewrite_values(text, macro_values)
                else:
                    text = inline_macros(text, macro_values).replace('"@id/', '"@+id/')
                open(out, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(path, out)
        touch(stamp)
    return out_dirs


# ---- framework delta ----

def framework_delta(target, framework, android_all):
    """A tiny 'android' package with the public resources that the API-29 framework lacks."""
    out = os.path.join(target, 'framework-delta', 'delta.apk')
    if not stale(out, android_all, framework, __file__):
        return out
    work = os.path.join(target, 'framework-delta')
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(os.path.join(work, 'res', 'values'))
    have = set()
    dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
    for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\^?[\w-]+)/(\S+):', dump):
        have.add((m.group(1).replace('^attr-private', 'attr'), m.group(2)))
    classes = os.path.join(work, 'classes')
    with zipfile.ZipFile(android_all) as z:
        names = [n for n in z.namelist() if re.fullmatch(r'android/R\$\w+\.class', n)]
        for n in names:
            p = os.path.join(classes, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            open(p, 'wb').write(z.read(n))
    entries = []
    for n in names:
        rtype = n[len('android/R$'):-len('.class')]
        if rtype == 'styleable':
            continue
        javap = subprocess.run(['javap', '-constants', '-cp', classes, 'android.R$' + rtype],
                               capture_output=True, text=True).stdout
        for m in re.finditer(r'public static final int (\w+) = (-?\d+);', javap):
            name, rid = m.group(1), int(m.group(2)) & 0xffffffff
            if (rtype, name) not in have and (rid >> 24) == 1:
                entries.append((rtype, name, rid))
    xml = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for rtype, name, rid in sorted(entries, key=lambda e: e[2]):
        xml.append('  <public type="%s" name="%s" id="0x%08x"/>' % (rtype, name, rid))
        if rtype == 'attr':
            xml.append('  <attr name="%s" format="%s"/>' % (name, ATTR_FORMATS.get(name, 'reference|string|integer|boolean|color|float|dimension|fraction')))
        elif rtype == 'id':
            xml.append('  <item type="id" name="%s"/>' % name)
        elif rtype == 'style':
            xml.append('  <style name="%s"/>' % name)
        elif rtype == 'color':
            xml.append('  <color name="%s">#ff000000</color>' % name)
        elif rtype == 'dimen':
            xml.append('  <dimen name="%s">0dp</dimen>' % name)
        elif rtype == 'string':
            xml.append('  <string name="%s">%s</string>' % (name, name))
        elif rtype == 'integer':
            xml.append('  <integer name="%s">0</integer>' % name)
        elif rtype == 'bool':
            xml.append('  <bool name="%s">false</bool>' % name)
        elif rtype == 'array':
            xml.append('  <array name="%s"/>' % name)
        elif rtype in ('drawable', 'layout', 'anim', 'animator', 'interpolator', 'transition', 'xml', 'raw', 'fraction', 'plurals', 'mipmap', 'font', 'menu'):
            xml.append('  <item type="%s" name="%s">@null</item>' % (rtype if rtype not in ('drawable', 'mipmap') else 'drawable', name) if rtype in ('drawable',) else '  <item type="%s" name="%s"/>' % (rtype, name))
    xml.append('</resources>')
    open(os.path.join(work, 'res', 'values', 'public.xml'), 'w').write('\n'.join(xml) + '\n')
    manifest = os.path.join(work, 'AndroidManifest.xml')
    open(manifest, 'w').write('<manifest xmlns:android="%s" package="android"/>\n' % ANDROID_NS)
    run(['aapt', 'package', '-f', '-x', '-M', manifest, '-S', os.path.join(work, 'res'), '-I', framework, '-F', out])
    return out


ATTR_FORMATS = {'lStar': 'float'}


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('failed: ' + ' '.join(cmd[:3]))
    return r.stdout


# ---- R classes ----

def read_r_java(path):
    """{type: {name: value-text}} of the app's generated R.java."""
    symbols, rtype = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+) \{', line)
        if m:
            rtype = m.group(1)
            symbols[rtype] = set()
            continue
        m = re.match(r'\s*public static final int(\[\])? (\w+)', line)
        if m and rtype:
            symbols[rtype].add(m.group(2))
    return symbols


def library_r_classes(target, libs, gen):
    app = read_r_java(os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java'))
    done = {APP_PACKAGE}
    for name, folder in libs:
        rtxt, manifest = os.path.join(folder, 'R.txt'), os.path.join(folder, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or not os.path.exists(manifest):
            continue
        package = ET.parse(manifest).getroot().get('package')
        if not package or package in done:
            continue
        done.add(package)
        types = {}
        for line in open(rtxt, encoding='utf-8'):
            parts = line.split()
            if len(parts) < 3:
                continue
            rtype, sym = parts[1], parts[2]
            if sym in app.get(rtype, ()):
                types.setdefault(rtype, []).append((parts[0], sym))
        src = ['package %s;' % package, '', 'public final class R {']
        for rtype in sorted(types):
            src.append('  public static final class %s {' % rtype)
            for jtype, sym in types[rtype]:
                src.append('    public static final %s %s = %s.R.%s.%s;' % (
                    'int[]' if jtype == 'int[]' else 'int', sym, APP_PACKAGE, rtype, sym))
            src.append('  }')
        src.append('}')
        out = os.path.join(gen, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        open(out, 'w').write('\n'.join(src) + '\n')


def build_config(gen, build_type, server):
    out = os.path.join(gen, *APP_PACKAGE.split('.'), 'BuildConfig.java')
    manifest = ET.parse(os.path.join(ROOT, 'src/main/AndroidManifest.xml')).getroot()
    code = manifest.get('{%s}versionCode' % ANDROID_NS) or '1'
    name = manifest.get('{%s}versionName' % ANDROID_NS) or '1.0'
    open(out, 'w').write('''package %s;

public final class BuildConfig {
  public static final boolean DEBUG = %s;
  public static final String APPLICATION_ID = "%s";
  public static final String BUILD_TYPE = "%s";
  public static final int VERSION_CODE = %s;
  public static final String VERSION_NAME = "%s";
  public static final com.dorravel.smartcaddie.api.Server TargetServer = com.dorravel.smartcaddie.api.Server.%s;
}
''' % (APP_PACKAGE, 'true' if build_type == 'debug' else 'false', APP_PACKAGE, build_type, code, name, server))


# Libraries whose manifest components are left out of the merge: their start-up providers need
# app ids (mobile ads, Facebook) that this app doesn't have, and the app uses neither service.
UNMERGED_LIBRARIES = ('play-services-ads', 'facebook-')
TOOLS_NS = 'http://schemas.android.com/tools'


def merged_manifest(target, libs):
    """The app's manifest with the components of its libraries' manifests, as Android's manifest
    merger would give (providers marked tools:node="merge" are merged by name)."""
    ET.register_namespace('android', ANDROID_NS)
    ET.register_namespace('tools', TOOLS_NS)
    tree = ET.parse(os.path.join(ROOT, 'src/main/AndroidManifest.xml'))
    application = tree.getroot().find('application')
    name_key = '{%s}name' % ANDROID_NS
    by_name = {e.get(name_key): e for e in application}
    for lib, folder in libs:
        manifest = os.path.join(folder, 'AndroidManifest.xml')
        if lib.startswith(UNMERGED_LIBRARIES) or not os.path.exists(manifest):
            continue
        lib_application = ET.parse(manifest).getroot().find('application')
        if lib_application is None:
            continue
        for element in lib_application:
            if not isinstance(element.tag, str):
                continue
            for key in list(element.attrib):
                if key.startswith('{%s}' % TOOLS_NS):
                    del element.attrib[key]
            name = element.get(name_key)
            if name in by_name:
                if element.tag == 'provider':
                    existing = {c.get(name_key) for c in by_name[name]}
                    by_name[name].extend(c for c in element if c.get(name_key) not in existing)
                continue
            by_name[name] = element
            application.append(element)
    out = os.path.join(target, 'AndroidManifest.xml')
    tree.write(out, encoding='utf-8', xml_declaration=True)
    text = open(out, encoding='utf-8').read().replace('${applicationId}', APP_PACKAGE)
    open(out, 'w', encoding='utf-8').write(text)
    return out


def excluded_sources():
    pom = ET.parse(os.path.join(ROOT, 'pom.xml')).getroot()
    ns = {'m': 'http://maven.apache.org/POM/4.0.0'}
    return [e.text.strip() for e in pom.iterfind('.//m:plugin/m:configuration/m:excludes/m:exclude', ns)]


def kotlin_sources(target):
    """The pom's source folder: links to src/main/java without the files of the exclude list
    (kotlinc has no excludes, and javac would still compile an excluded file that another names)."""
    import fnmatch
    excludes = excluded_sources()
    dest = os.path.join(target, 'generated-sources', 'src')
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    base = os.path.join(ROOT, 'src/main/java')
    for path in glob.glob(os.path.join(base, '**/*.*'), recursive=True):
        rel = os.path.relpath(path, base)
        if any(fnmatch.fnmatch(rel, pat.replace('**/', '*')) or fnmatch.fnmatch(rel, pat) for pat in excludes):
            continue
        if not path.endswith(('.kt', '.java')):
            continue
        out = os.path.join(dest, rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        os.symlink(path, out)


def native_stand_ins(target, java_home):
    """Builds the JNI stand-ins in stubs/native (lib<name>.so) for the tests' java.library.path."""
    out_dir = os.path.join(target, 'native')
    os.makedirs(out_dir, exist_ok=True)
    include = os.path.join(java_home, 'include')
    for source in glob.glob(os.path.join(ROOT, 'stubs', 'native', '*.c')):
        lib = os.path.join(out_dir, 'lib%s.so' % os.path.splitext(os.path.basename(source))[0])
        if stale(lib, source):
            run(['gcc', '-shared', '-fPIC', '-O2', '-I', include, '-I', os.path.join(include, 'linux'), '-o', lib, source])


def main():
    a = parse_args()
    target = os.path.abspath(a.target)
    libs = unpack_aars(target)
    lib_res = copy_library_res(target, libs)
    delta = framework_delta(target, a.framework, a.android_all)
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'resources.ap_')
    manifest = merged_manifest(target, libs)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-S', os.path.join(ROOT, 'src/main/res')]
    for d in lib_res:
        cmd += ['-S', d]
    assets = [os.path.join(ROOT, 'src/main/assets')] + glob.glob(os.path.join(target, 'aar', '*', 'assets'))
    for d in assets:
        if os.path.isdir(d):
            cmd += ['-A', d]
    cmd += ['-I', a.framework, '-I', delta, '-J', gen, '-F', apk]
    run(cmd)
    library_r_classes(target, libs, gen)
    build_config(gen, a.build_type, a.server)
    kotlin_sources(target)
    native_stand_ins(target, a.java_home)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, 'w').write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
        manifest, apk, APP_PACKAGE))


if __name__ == '__main__':
    main()
