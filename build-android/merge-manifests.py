#!/usr/bin/env python3
"""Merges the libraries' manifests into the app's, as the Android build's manifest merger does:
the <application> children (components and meta-data) and permissions of each AAR are added to the
app's manifest, a component named twice is kept once with the union of its children, and
${applicationId} becomes the app's package. Usage: merge-manifests.py <app manifest> <out> <aar dirs...>"""
import sys, re, glob, os
import xml.etree.ElementTree as ET
A = '{http://schemas.android.com/apk/res/android}'
ET.register_namespace('android', A[1:-1])
app_path, out, aars = sys.argv[1], sys.argv[2], sys.argv[3:]
tree = ET.parse(app_path); root = tree.getroot(); pkg = root.get('package'); application = root.find('application')
def key(e): return (e.tag, e.get(A + 'name'))
have = {key(e): e for e in application}
perms = {e.get(A + 'name') for e in root.findall('uses-permission')}
for d in aars:
    f = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.isfile(f): continue
    text = open(f, encoding='utf-8').read().replace('${applicationId}', pkg)
    text = re.sub(r'\s+tools:[A-Za-z]+="[^"]*"', '', text)
    lib = ET.fromstring(text)
    for p in lib.findall('uses-permission'):
        if p.get(A + 'name') not in perms:
            perms.add(p.get(A + 'name')); root.insert(list(root).index(application), p)
    for e in (lib.find('application') if lib.find('application') is not None else []):
        k = key(e)
        if k in have:
            names = {key(c) for c in have[k]}
            for c in e:
                if key(c) not in names: have[k].append(c)
        else:
            have[k] = e; application.append(e)
tree.write(out, encoding='utf-8', xml_declaration=True)
