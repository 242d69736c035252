#!/usr/bin/env python3
"""A check, not a test: every R.<type>.<name> and every literal resource id (0x7fTTxxxx) that the
current app's code names resolves in the linked table (target/symbols/R.txt, written by the build),
a literal id to a resource of the type its index implies. Run after a build from the project's root.
The one attr literal (androidx/compose/ui/graphics/p_2.java) can't be pinned and is only reported."""
import os, re, sys

DIRS = ['com/zalderex', 'app', 'util', 'collections', 'service', 'dev', 'androidx', 'R', 'com/galsavan']
table = {}
for line in open('target/symbols/R.txt'):
    kind, typ, name, value = line.split(' ', 3)
    if kind == 'int':
        table[(typ, name)] = int(value, 16)
by_id = {v: k for k, v in table.items()}
named, literal, problems = set(), set(), []
for d in DIRS:
    for root, _, files in os.walk(os.path.join('src/main/java', d)):
        for f in files:
            text = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
            named.update(re.findall(r'(?<![\w.])(?:com\.zalderex\.app\.)?R\.(\w+)\.(\w+)', text))
            literal.update(int(v) for v in re.findall(r'\b(21[34]\d{7})\b', text))
problems += ['missing R.%s.%s' % k for k in sorted(named) if k not in table]
for value in sorted(literal):
    found = by_id.get(value)
    if found is None or found[1] != '%s_%08x' % (found[0], value):
        problems.append('literal 0x%08x -> %s' % (value, found))
for p in problems:
    print(p)
print('%d names, %d literal ids, %d unresolved' % (len(named), len(literal), len(problems)))
sys.exit(1 if [p for p in problems if not p.startswith('literal 0x7f04')] else 0)
