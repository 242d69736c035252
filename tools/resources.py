#!/usr/bin/env python3
"""The build's resource step (run by Maven at generate-sources, from the project's root).

Links src/main/res with each AAR's res (unpacked to target/aars by the build, rewritten here where
Debian's aapt, which predates aapt2, can't read them) into one resource table, then writes:
  target/generated-sources/r        R.java of both apps' packages and of every library package
  target/robolectric/<app>/         each app's resource apk and the test_config.properties that
                                    points Robolectric at it and at that app's manifest
The one argument is the android-all jar, whose android.R gives the ids of the newer framework
attributes that the API 29 framework-res.apk lacks.
"""
import glob, os, re, shutil, subprocess, sys, xml.etree.ElementTree as ET

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APPS = {'current': ('src/main/AndroidManifest.xml', 'com.zalderex.app'),
        'older': ('src/older/AndroidManifest.xml', 'com.dalvino.parkguide')}
TARGET = 'target'
AARS = os.path.join(TARGET, 'aars')
WORK = os.path.join(TARGET, 'res-work')
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
AAPT_NS = 'http://schemas.android.com/aapt'


def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r'beyond type entryCount|entry count inconsistent|larger than entry count|Package not found for resource|^\s*$|Warning: AndroidManifest|^.*warning: string .* has no default translation')
    for line in (p.stdout + p.stderr).splitlines():
        if not noise.search(line):
            print(line)
    if p.returncode:
        sys.exit('aapt failed: ' + ' '.join(cmd[:3]))


# ---- rewriting of library res for aapt ----------------------------------------------------------

def all_values(res_dirs):
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, 'values*', '*.xml')):
            yield f


def rewrite_library(src, dst, macros, styles, fractions):
    shutil.copytree(src, dst)
    for f in glob.glob(os.path.join(dst, '*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        orig = text
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        text = text.replace('"@id/', '"@+id/')
        text = re.sub(r'@dimen/([\w.]+)', lambda m: '@fraction/' + m.group(1) if m.group(1) in fractions else m.group(0), text)
        text = re.sub(r'(android:lStar=")(\d+)(")', r'\g<1>\g<2>.0\3', text)
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            text = re.sub(r'<macro\b[^>]*>.*?</macro>\s*', '', text, flags=re.S)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>', r'<item type="fraction" name="\1">\2</item>', text)
            text = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
            text = dedupe_styleables(text)
            text = explicit_parents(text, styles)
        if 'aapt:attr' in text:
            text = extract_inline(f, text)
        if text != orig:
            open(f, 'w', encoding='utf-8').write(text)


def dedupe_styleables(text):
    def one(m):
        seen, out = set(), []
        for part in re.split(r'(<attr\b[^>]*?/>|<attr\b.*?</attr>)', m.group(2), flags=re.S):
            name = re.match(r'<attr\s+name="([^"]+)"', part)
            if name:
                if name.group(1) in seen:
                    continue
                seen.add(name.group(1))
            out.append(part)
        return m.group(1) + ''.join(out) + m.group(3)
    return re.sub(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', one, text, flags=re.S)


def explicit_parents(text, styles):
    def one(m):
        tag, name = m.group(0), m.group(1)
        if 'parent=' in tag or '.' not in name or name.rsplit('.', 1)[0] in styles:
            return tag
        return tag[:-1] + ' parent="">'
    return re.sub(r'<style\s+name="([^"]+)"[^>]*>', one, text)


def extract_inline(path, text):
    """Moves each <aapt:attr name="x"> child into a file of its own next to this one."""
    ET.register_namespace('android', ANDROID_NS)
    ET.register_namespace('aapt', AAPT_NS)
    for prefix, uri in re.findall(r'xmlns:(\w+)="([^"]+)"', text):
        ET.register_namespace(prefix, uri)
    root = ET.fromstring(text)
    base = os.path.splitext(os.path.basename(path))[0]
    folder = os.path.dirname(path)
    n = [0]

    def walk(el):
        for child in list(el):
            if child.tag == '{%s}attr' % AAPT_NS:
                inner = list(child)[0]
                walk(inner)
                n[0] += 1
                name = '%s__inline%d' % (base, n[0])
                ET.ElementTree(inner).write(os.path.join(folder, name + '.xml'), encoding='utf-8', xml_declaration=True)
                attr = child.get('name')
                key = '{%s}%s' % (ANDROID_NS, attr.split(':', 1)[1]) if attr.startswith('android:') else attr
                el.set(key, '@%s/%s' % (os.path.basename(folder).split('-')[0], name))
                el.remove(child)
            else:
                walk(child)
    walk(root)
    return ET.tostring(root, encoding='unicode')


def library_res():
    """Unpacked AARs that carry res, rewritten once into target/res-work."""
    libs = []
    for d in sorted(glob.glob(os.path.join(AARS, '*'))):
        res = os.path.join(d, 'res')
        if os.path.isdir(res) and os.listdir(res):
            libs.append(d)
    stamp = os.path.join(WORK, 'libs.txt')
    names = '\n'.join(libs)
    if os.path.exists(stamp) and open(stamp).read() == names:
        return libs
    shutil.rmtree(WORK, ignore_errors=True)
    os.makedirs(WORK)
    macros, styles, fractions = {}, set(), set()
    for f in all_values([os.path.join(d, 'res') for d in libs]):
        text = open(f, encoding='utf-8').read()
        for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, re.S):
            macros[m.group(1)] = m.group(2).strip()
        styles.update(re.findall(r'<style\s+name="([^"]+)"', text))
        fractions.update(re.findall(r'<dimen name="([^"]+)">-?[\d.]+%</dimen>', text))
    for d in libs:
        rewrite_library(os.path.join(d, 'res'), os.path.join(WORK, os.path.basename(d)), macros, styles, fractions)
    open(stamp, 'w').write(names)
    return libs


# ---- framework attributes newer than API 29 ---------------------------------------------------

def supplement(android_all):
    """A small apk of package "android" declaring the newer public attrs/colors the libraries use."""
    out = os.path.join(TARGET, 'framework-supplement.apk')
    if os.path.exists(out):
        return out
    ids = {}
    for kind in ('attr', 'color'):
        p = subprocess.run(['javap', '-cp', android_all, '-constants', 'android.R$' + kind], capture_output=True, text=True)
        for name, val in re.findall(r'public static final int (\w+) = (-?\d+);', p.stdout):
            ids[(kind, name)] = int(val) & 0xffffffff
    old = framework_symbols()
    entries = []
    for kind in ('attr', 'color'):
        for (k, name), val in sorted(ids.items(), key=lambda x: x[1]):
            if k == kind and (k, name) not in old:
                entries.append((kind, name, val))
    tmp = os.path.join(TARGET, 'framework-supplement')
    shutil.rmtree(tmp, ignore_errors=True)
    os.makedirs(os.path.join(tmp, 'res', 'values'))
    with open(os.path.join(tmp, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="%s" package="android"/>\n' % ANDROID_NS)
    with open(os.path.join(tmp, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<resources>\n')
        for kind, name, val in entries:
            if kind == 'attr':
                f.write('  <attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n' % name)
            else:
                f.write('  <color name="%s">#ff000000</color>\n' % name)
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, val))
        f.write('</resources>\n')
    run(['aapt', 'package', '-f', '-x', '-M', os.path.join(tmp, 'AndroidManifest.xml'), '-S', os.path.join(tmp, 'res'), '-F', out])
    return out


def framework_symbols():
    p = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True)
    return {(k, n) for k, n in re.findall(r'spec resource 0x01\w+ android:(attr|color)/(\w+)', p.stdout)}


# ---- R classes ------------------------------------------------------------------------------

def parse_symbols(path):
    table = {}
    for line in open(path):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, symbols, names, out):
    """An R class for a library package, with the ids of the linked table."""
    by_type = {}
    for key in names:
        if key in symbols:
            by_type.setdefault(key[0], []).append(key)
    folder = os.path.join(out, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('/* Written by tools/resources.py from the linked resource table. */\npackage %s;\n\npublic final class R {\n' % package)
        for kind in sorted(by_type):
            f.write('  public static final class %s {\n' % kind)
            for key in sorted(by_type[kind]):
                jtype, value = symbols[key]
                f.write('    public static %s %s = %s;\n' % (jtype, key[1], value))
            f.write('  }\n')
        f.write('}\n')


def main():
    android_all = sys.argv[1]
    libs = library_res()
    extra = supplement(android_all)
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_args = ['-S', 'src/main/res']
    for d in libs:
        res_args += ['-S', os.path.join(WORK, os.path.basename(d))]
    assets = ['-A', 'src/main/assets'] if os.path.isdir('src/main/assets') else []
    symbols_dir = os.path.join(TARGET, 'symbols')
    os.makedirs(symbols_dir, exist_ok=True)
    for app, (manifest, package) in APPS.items():
        out = os.path.join(TARGET, 'robolectric', app)
        os.makedirs(os.path.join(out, 'com', 'android', 'tools'), exist_ok=True)
        apk = os.path.join(out, 'resources.ap_')
        cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest] + res_args + \
              ['-I', FRAMEWORK, '-I', extra] + assets + ['-F', apk]
        if app == 'current':
            others = [p for a, (m, p) in APPS.items() if a != app]
            cmd += ['-m', '-J', gen, '--output-text-symbols', symbols_dir, '--extra-packages', ':'.join(others)]
        run(cmd)
        with open(os.path.join(out, 'com', 'android', 'tools', 'test_config.properties'), 'w') as f:
            f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                    % (os.path.abspath(manifest), os.path.abspath(apk), package))
    symbols = parse_symbols(os.path.join(symbols_dir, 'R.txt'))
    for d in libs + [d for d in glob.glob(os.path.join(AARS, '*')) if d not in libs]:
        rtxt = os.path.join(d, 'R.txt')
        man = os.path.join(d, 'AndroidManifest.xml')
        if not (os.path.exists(rtxt) and os.path.exists(man)):
            continue
        package = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
        names = parse_symbols(rtxt)
        if names:
            write_r(package, symbols, names, gen)


if __name__ == '__main__':
    main()
