#!/usr/bin/env python3
"""aapt v1 knows no res/navigation folder: prepare-android.sh compiles the graphs as xml resources, and this
adds to the app's R.java a class navigation that names the same ids (R.navigation.x == R.xml.x).
Arguments: R.java, the navigation folder of src/main/res."""
import os, re, sys
rjava, navdir = sys.argv[1:3]
names = sorted(f[:-4] for f in os.listdir(navdir) if f.endswith('.xml'))
s = open(rjava, encoding='utf-8').read()
xml = re.search(r'public static final class xml \{(.*?)\n    \}', s, re.S).group(1)
ids = dict(re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);', xml))
cls = '    public static final class navigation {\n' + ''.join(
    f'        public static final int {n}={ids[n]};\n' for n in names) + '    }\n'
s = s.replace('    public static final class xml {', cls + '    public static final class xml {', 1)
open(rjava, 'w', encoding='utf-8').write(s)
