#!/usr/bin/env python3
"""Compile-check the app without Maven (for parallel helpers).
usage: check.py NAME [--all] [--files-only]
  NAME: your own scratch name (output in /work/cc/NAME/)
  --all: compile every source, ignoring the pom's excludes (to see errors of excluded files)
Prints the error count per file; full errors in /work/cc/NAME/errors.txt"""
import os, re, subprocess, sys, glob, collections
ROOT=os.environ.get('APPROOT','/work/main'); CC='/work/cc'
name=sys.argv[1]; allf='--all' in sys.argv
out=f'{CC}/{name}'; os.makedirs(out,exist_ok=True)
os.chdir(ROOT)
r=subprocess.run(['bash','scripts/aapt-package.sh','src/main/AndroidManifest.xml','src/main/res','src/main/assets','target/aar',f'{out}/gen',f'{out}/res.apk'],capture_output=True,text=True)
if r.returncode: print('AAPT FAILED\n'+r.stdout[-3000:]+r.stderr[-5000:]); sys.exit(2)
pom=open('pom.xml').read()
m=re.search(r'<!-- compile-excludes -->(.*?)<!-- /compile-excludes -->',pom,re.S)
excl=set(e.replace('?','$') for e in re.findall(r'<exclude>(.*?)</exclude>',m.group(1))) if m else set()
roots=['src/main/java']+[d.rstrip('/') for d in glob.glob('stubs/*/') if not d.startswith('stubs/server')]
srcs=[]
for rt in roots:
    for p in glob.glob(rt+'/**/*.java',recursive=True):
        rel=p[len(rt)+1:]
        if rel=='com/talrivel/zhuoyueparent/R.java': continue
        if not allf and rel in excl: continue
        srcs.append(p)
srcs+=glob.glob(f'{out}/gen/**/*.java',recursive=True)
open(f'{out}/srcs.txt','w').write('\n'.join(srcs))
cp=open(f'{CC}/jars.txt').read().strip()+':'+f'{CC}/lib'
os.makedirs(f'{out}/classes',exist_ok=True)
r=subprocess.run(['javac','-nowarn','-encoding','UTF-8','--release','8','-proc:none','-Xmaxerrs','100000','-XDshould-stop.ifError=FLOW','-cp',cp,'-d',f'{out}/classes','@'+f'{out}/srcs.txt'],capture_output=True,text=True)
open(f'{out}/errors.txt','w').write(r.stderr)
cnt=collections.Counter()
for line in r.stderr.splitlines():
    mm=re.match(r'^(\S+\.java):\d+: error:',line)
    if mm: cnt[mm.group(1)]+=1
for f,c in sorted(cnt.items()): print(c,f)
print(f'{len(cnt)} files with errors of {len(srcs)} compiled; rc={r.returncode}')
