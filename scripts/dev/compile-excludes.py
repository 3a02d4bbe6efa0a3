#!/usr/bin/env python3
"""Recompute the pom's compile-excludes: compile, exclude files with errors, repeat to a fixpoint."""
import re, subprocess, sys
import os
P=os.environ.get('APPROOT','/work/main')+'/pom.xml'
def setex(ex):
    s=open(P).read()
    body=''.join(f'            <exclude>{e.replace("$","?")}</exclude>\n' for e in sorted(ex))  # Maven reads $$ as $
    s=re.sub(r'(<!-- compile-excludes -->\n).*?(\s*<!-- /compile-excludes -->)',lambda m:m.group(1)+body+m.group(2).lstrip('\n').rjust(0),s,flags=re.S)
    open(P,'w').write(s)
ex=set()
setex(ex)
roots=['src/main/java/']
while True:
    out=subprocess.run(['python3','/work/main/scripts/dev/compile-check.py','excl'],capture_output=True,text=True).stdout
    bad=set()
    for line in out.splitlines():
        m=re.match(r'^\d+ (\S+\.java)$',line)
        if m:
            f=m.group(1)
            f=re.sub(r'^(src/main/java|stubs/[^/]+)/','',f)
            bad.add(f)
    print(len(ex),'excluded;',len(bad),'more', file=sys.stderr)
    if not bad: break
    if any(b.startswith('/work/cc') for b in bad): print('errors in generated sources',bad); break
    ex|=bad; setex(ex)
print(len(ex))
