"""Build step run by the pom at `initialize`: unpacks the AARs, compiles src/main/res together with
their resources by Debian's aapt, writes the library R classes and Robolectric's test_config.

Usage: resources.py <target dir> <aar file>...
aapt v1 (Debian's, API 29) does not read some resource files as the AARs ship them; it compiles a
copy with these rewrites: <id> tags as id items, material's <macro>s expanded where they are used,
duplicate android: attributes in a styleable dropped, ids used before they are declared declared
there, resources newer than API 29 left out.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
target, aars = os.path.abspath(sys.argv[1]), sys.argv[2:]
project = os.path.dirname(target)
manifest = os.path.join(project, 'src/main/AndroidManifest.xml')


def unpack(aar):
    out = os.path.join(target, 'aar', os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        zipfile.ZipFile(aar).extractall(out)
    return out


def styleable(match):
    seen, parts = set(), []
    for attr in re.findall(r'<attr\b[^>]*?/>|<attr\b.*?</attr>', match.group(2), re.S):
        name = re.search(r'name="([^"]+)"', attr).group(1)
        if name in seen or name == 'android:lStar':
            continue
        seen.add(name)
        parts.append(re.sub(r'\s*format="[^"]*"', '', attr) if name.startswith('android:') else attr)
    return match.group(1) + '\n'.join(parts) + '</declare-styleable>'


def prepare(lib):
    """Copies the AAR's res/ for aapt v1 and returns the copy, or None where it has no resources."""
    res = os.path.join(lib, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        return None
    out = os.path.join(target, 'aar-res', os.path.basename(lib))
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(res, out, ignore=shutil.ignore_patterns('values-v31', 'values-v34', 'color-v31'))
    files = [os.path.join(d, f) for d, _, fs in os.walk(out) for f in fs if f.endswith('.xml')]
    texts = {f: open(f, encoding='utf-8').read() for f in files}
    macros = {}
    for f, text in texts.items():
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    for f, text in texts.items():
        text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        while '@macro/' in text:
            text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, text, flags=re.S)
        text = re.sub(r'<dimen name="m3_fab_corner_size">([^<]*)</dimen>',
                      r'<item type="dimen" format="fraction" name="m3_fab_corner_size">\1</item>', text)
        text = re.sub(r'\s*<item name="android:lStar"[^<]*</item>|\s*android:lStar="[^"]*"', '', text)
        if '/layout' in f:
            text = text.replace('"@id/', '"@+id/')
        texts[f] = text
    for f, text in texts.items():
        open(f, 'w', encoding='utf-8').write(text)
    return out


def symbols(path):
    """R.txt lines as {(type, name): (java type, value)}."""
    found = {}
    for line in open(path):
        kind, type_, name, value = line.rstrip('\n').split(' ', 3)
        found[(type_, name)] = (kind, value)
    return found


def library_r(lib, ids, gen):
    """Writes the AAR's R class with its own symbols and the ids this aapt run gave them."""
    txt = os.path.join(lib, 'R.txt')
    if not os.path.isfile(txt) or not os.path.getsize(txt):
        return
    package = re.search(r'package="([^"]+)"', open(os.path.join(lib, 'AndroidManifest.xml')).read()).group(1)
    types = {}
    for (type_, name), (kind, _) in symbols(txt).items():
        # A symbol defined only in the left-out newer resources keeps a placeholder: an index into
        # a styleable's older twin (ColorStateListItem_android_lStar reads ColorStateListItem_lStar).
        twin = ids.get((type_, name)) or ids.get((type_, name.replace('_android_', '_')))
        value = twin[1] if twin else '{ }' if kind == 'int[]' else '0'
        types.setdefault(type_, []).append('        public static %s %s = %s;' % (kind, name, value))
    body = ''.join('    public static final class %s {\n%s\n    }\n' % (t, '\n'.join(sorted(f)))
                   for t, f in sorted(types.items()))
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'R.java'), 'w').write(
        'package %s;\n\npublic final class R {\n%s}\n' % (package, body))


libs = [unpack(aar) for aar in aars]
res_dirs = [d for d in map(prepare, libs) if d]
gen = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
           '-S', os.path.join(project, 'src/main/res')]
for d in res_dirs:
    command += ['-S', d]
command += ['-I', FRAMEWORK, '-J', gen, '--output-text-symbols', target,
            '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(command, check=True)
# The app's own R is the committed one; public.xml gives its resources the same ids.
shutil.rmtree(os.path.join(gen, 'com', 'syderel'))
ids = symbols(os.path.join(target, 'R.txt'))
for lib in libs:
    library_r(lib, ids, gen)

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
open(os.path.join(config, 'test_config.properties'), 'w').write(
    'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.syderel.kkb\n'
    % (os.path.join(target, 'resources.ap_'), manifest))
