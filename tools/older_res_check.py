#!/usr/bin/env python3
"""Checks the older app's resources against its code (a check, not a test; run after `mvn compile`):
every R.<type>.<name> in com/dalvino resolves in the linked table (target/symbols/R.txt), and every
view id that a class looks up (findViewById, getCachedView, the *_ViewBinding classes, @BindView where
no binding exists, casts of an inflated root) is in a layout that class inflates or is built on, as the
class the code expects or a subclass (javap walks the superclasses). Prints each problem, then a count."""
import glob, os, re, subprocess, sys
import xml.etree.ElementTree as ET

SRC = 'src/main/java/com/dalvino/parkguide'
A = '{http://schemas.android.com/apk/res/android}'
# Holders whose layout is inflated elsewhere: the ids must be in each of these layouts.
BUILT_ON = {'views/CardViewHolder': ['card_view', 'fragment_map', 'cell_mylist_card_view_holder'],
            'viewholders/ShowScheduledViewHolder': ['cell_mylist_show_holder'],
            'viewholders/account/AccountButtonViewHolder': ['cell_account_button'],
            'viewholders/account/AccountGroupViewHolder': ['cell_account_group'],
            'viewholders/account/AccountIconViewHolder': ['cell_account_row_icon'],
            'viewholders/account/AccountLinkViewHolder': ['cell_account_link'],
            'viewholders/account/AccountSimpleViewHolder': ['cell_account_simple'],
            'viewholders/account/AccountTicketsViewHolder': ['cell_account_tickets'],
            'viewholders/account/AccountSwitchViewHolder': ['cell_account_switch']}
ID = r'(?:[\w.]*\bR\.id|\bViewIds|(?<![\w.])id)\.(\w+)'
LOOKUPS = [r'Utils\.(?:[ace]|findRequiredViewAsType)\(\s*\w+,\s*' + ID + r',\s*"[^"]*",\s*([\w.]+)\.class',
           r'Utils\.(?:b|findRequiredView)\(\s*\w+,\s*' + ID + r'()', r'findViewById<([\w.]+)>\(\s*' + ID,
           r'\(\(?([\w.]+)\)\s*(?:[\w.()!]*\.)?findViewById\(\s*' + ID, r'(?:findViewById|getCachedView)\(\s*' + ID + r'\)\s*as\??\s*([\w.]+)',
           r'(?:val|var)\s+\w+\s*:\s*([\w.]+)\??\s*(?:=|get\(\)\s*=)\s*[\w.?!()]*findViewById\(\s*' + ID,
           r'(?:val|fun)\s+\w+(?:\(\))?\s*:\s*([\w.]+)\??\s*(?:get\(\)\s*)?[={]\s*(?:\s*return\s+)?[\w.?!()]*findViewById\(\s*' + ID,
           r'\(\s*([A-Z]\w*)\s*\)\s*\w[\w.]*(?:\([^()]*\))?\.inflate\(\s*R\.layout\.(\w+)()',
           r'findViewById\(\s*' + ID + r'()']


def base(path):
    return re.sub(r'(\$\w+)?_ViewBinding$', '', os.path.splitext(os.path.relpath(path, SRC))[0])


def layouts():
    out = {}
    for f in glob.glob('src/main/res/layout*/*.xml'):
        out[os.path.splitext(os.path.basename(f))[0]] = ET.parse(f).getroot()

    def views(root, into):
        for el in root.iter():
            if el.tag == 'include':
                views(out[el.get('layout').split('/')[-1]], into)
            elif el.get(A + 'id', '').startswith('@+id/'):
                into.setdefault(el.get(A + 'id')[5:], []).append(el.get(A + 'name') or el.get('class') or el.tag)
        return into
    return {n: (r.tag, views(r, {})) for n, r in out.items()}


def main():
    problems = []
    symbols = {tuple(l.split()[1:3]) for l in open('target/symbols/R.txt')}
    lays, need, inflated, imports, bound = layouts(), {}, {}, {}, set()
    for f in sorted(glob.glob(SRC + '/**/*.*', recursive=True)):
        text, b = open(f).read(), base(f)
        imports.setdefault(b, {}).update({m.split('.')[-1]: m for m in re.findall(r'^import ([\w.]+)', text, re.M)})
        imports[b].setdefault('_pkg', re.search(r'^package ([\w.]+)', text, re.M).group(1))
        ids = re.findall(r'\bViewIds\.(\w+)', text)
        if re.search(r'^import [\w.]+\.R\.id$', text, re.M):
            ids += re.findall(r'(?<![\w.])id\.(\w+)', text)
        for kind, name in re.findall(r'(?<![\w.])(?:(?!android\.)[\w.]*\bR|AppR)\.(\w+)\.(\w+)', text) + [('id', n) for n in ids]:
            if (kind, name) not in symbols and '%s: R.%s.%s does not resolve' % (os.path.relpath(f, SRC), kind, name) not in problems:
                problems.append('%s: R.%s.%s does not resolve' % (os.path.relpath(f, SRC), kind, name))
        inflated.setdefault(b, set()).update(re.findall(r'R\.layout\.(\w+)', text))
        for menu in re.findall(r'R\.menu\.(\w+)', text):
            inflated[b].update(re.findall(r'actionLayout="@layout/(\w+)"', open('src/main/res/menu/%s.xml' % menu).read()))
        bound.update([b] if '_ViewBinding' in f else [])
        for i, pattern in enumerate(LOOKUPS):
            for m in re.finditer(pattern, text):
                cls, vid = (m.group(2), m.group(1)) if i in (0, 1, 4, 8) else (m.group(1), m.group(2))
                need.setdefault(b, []).append((vid, cls or 'View', i == 7, f))
        for m in re.finditer(r'@BindView\(\s*' + ID + r'\)\s*(?:public\s+|private\s+)?([\w.]+)', text):
            need.setdefault(b, []).append((m.group(1), m.group(2), False, f + '@BindView'))
    classes = []
    for b, wanted in need.items():
        for vid, cls, root, f in wanted:
            if f.endswith('@BindView') and b in bound:
                continue
            names = [vid] if root else BUILT_ON.get(b, sorted(inflated.get(b, ())))
            found = [(n, c) for n in names for c in ([lays[n][0]] if root else lays[n][1].get(vid, []))] if all(n in lays for n in names) else []
            if not found or (b in BUILT_ON and len({n for n, _ in found}) < len(names)):
                problems.append('%s: id %s not in %s' % (b, vid, names))
            for n, c in found:
                classes.append((b, vid, n, qualify(cls, imports[b]), qualify(c, {})))
    supers, known = superclasses({c for entry in classes for c in entry[3:]})
    unverified = []
    for b, vid, n, want, have in sorted(set(classes)):
        if want == 'android.view.View':
            continue
        chain = [have]
        while chain[-1] in supers:
            chain.append(supers[chain[-1]])
        missing = [c for c in (want, chain[-1]) if c not in known]
        if want not in chain:
            (unverified if missing else problems).append('%s: %s in %s is %s, expected %s%s' % (
                b, vid, n, have, want, ' (not built yet: %s)' % ', '.join(missing) if missing else ''))
    print('\n'.join(problems + ['unverified ' + u for u in unverified]))
    print('%d lookups in %d layouts checked: %d problems, %d unverified until their classes build' % (
        len(set(classes)), len(lays), len(problems), len(unverified)))
    return 1 if problems else 0


def qualify(name, imports):
    if '.' in name:
        return name
    if name in imports:
        return imports[name]
    if name in ('View', 'ViewGroup'):
        return 'android.view.' + name
    if name == 'WebView':
        return 'android.webkit.WebView'
    folder = SRC + '/' + imports.get('_pkg', '')[len('com.dalvino.parkguide.'):].replace('.', '/') + '/'
    if imports.get('_pkg') and glob.glob(folder + name + '.*'):
        return imports['_pkg'] + '.' + name
    return 'android.widget.' + name


def superclasses(names):
    jars = glob.glob('target/aars/*/classes.jar') + glob.glob(os.path.expanduser(
        '~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar'))[:1] + ['target/classes']
    supers, known, todo, asked = {}, set(), set(names), set()
    while todo:
        asked |= todo
        out = subprocess.run(['javap', '-cp', ':'.join(jars)] + sorted(todo), capture_output=True, text=True).stdout
        known.update(re.findall(r'class ([\w.$]+)', out))
        supers.update(re.findall(r'class ([\w.$]+)(?:<[^>]*>)? extends ([\w.$]+)', out))
        todo = set(supers.values()) - asked
    return supers, known


if __name__ == '__main__':
    sys.exit(main())
