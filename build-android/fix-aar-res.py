#!/usr/bin/env python3
"""Make AAR resources (built for aapt2) digestible by Debian's aapt v1.
- <id name="x"/>            -> <item type="id" name="x"/>
- <macro name="m">v</macro>  -> removed; every @macro/m reference (any res XML) replaced by v (recursively)
- duplicate <attr name=".."/> inside one <declare-styleable> -> dropped (constraintlayout 2.0.x)
- <attr format=".." name="android:x"> -> <attr name="android:x">
- "@id/x" in non-values XML -> "@+id/x"
- <dimen>30%</dimen> -> <item type="dimen" format="fraction">
- res folders for API levels above 29 -> removed
"""
import re, sys, glob, os, html, shutil
roots = sys.argv[1:]
# Debian's framework-res.apk is API 29: resource folders for newer API levels name attributes it lacks
for d in [d for r in roots for d in glob.glob(os.path.join(r, '*', 'res', '*-v[0-9]*'))]:
    m = re.search(r'-v(\d+)$', d)
    if m and int(m.group(1)) > 29:
        shutil.rmtree(d)
files = [f for r in roots for f in glob.glob(os.path.join(r, '*', 'res', '**', '*.xml'), recursive=True)]
macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
macros = {}
for f in files:
    if '/values' in f:
        for m in macro_re.finditer(open(f, encoding='utf-8').read()):
            macros[m.group(1)] = html.unescape(m.group(2).strip())
def expand(v, depth=0):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: expand(macros[m.group(1)], depth + 1) if depth < 10 else m.group(0), v)
for f in files:
    s = open(f, encoding='utf-8').read(); o = s
    if '/values' in f:
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = macro_re.sub('', s)
        def dedupe(m):
            seen = set()
            def one(a):
                n = a.group(1)
                if n in seen: return ''
                seen.add(n); return a.group(0)
            return re.sub(r'<attr name="([^"]+)"[^>]*?/>', one, m.group(0))
        s = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, s, flags=re.S)
        # aapt v1 rejects fractions in <dimen>
        s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        # aapt v1: an android: attr must not be re-declared with a format
        s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', s)
        s = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', s)
        # attributes that API 29 lacks
        s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
    else:
        # aapt v1 wants @+id for ids first seen in a layout/xml (aapt2 does not)
        s = s.replace('"@id/', '"@+id/')
    if '@macro/' in s:
        s = expand(s)
    if s != o:
        open(f, 'w', encoding='utf-8').write(s)
