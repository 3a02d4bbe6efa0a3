#!/usr/bin/env python3
"""Run a Robolectric JUnit test against the current tree without Maven.
usage: runtest.py NAME TEST_JAVA_FILE [MORE_TEST_FILES...] [-Dkey=val ...]
 - compiles the app like check.py NAME (pom excludes honoured); files that fail are dropped and the
   rest recompiled (up to 6 rounds), so a tree in flux still gives a runnable build;
 - compiles stubs/server (API stand-in), src/test/java/**/AppDriver.java and your test files;
 - runs JUnit with Robolectric (sdk 35) on them. Output: /work/cc/NAME/test.log (also printed, tail).
Your test class must be in package com.talrivel.zhuoyueparent (or any) and may use AppDriver."""
import os, re, subprocess, sys, glob, shutil
ROOT='/work/main'; CC='/work/cc'
args=[a for a in sys.argv[1:] if not a.startswith('-D')]; props=[a for a in sys.argv[1:] if a.startswith('-D')]
name=args[0]; tests=[os.path.abspath(t) for t in args[1:]]
out=f'{CC}/{name}'; os.makedirs(out,exist_ok=True)
drop=set()
for rnd in range(7):
    r=subprocess.run(['python3',f'{CC}/check.py',name],capture_output=True,text=True,cwd=ROOT)
    if 'AAPT FAILED' in r.stdout: print(r.stdout); sys.exit(2)
    bad=[l.split(' ',1)[1] for l in r.stdout.splitlines() if re.match(r'^\d+ \S+\.java$',l)]
    if not bad: break
    # drop failing files: rewrite srcs and compile directly
    srcs=[s for s in open(f'{out}/srcs.txt').read().split('\n') if s]
    drop|=set(bad)
    srcs=[s for s in srcs if s not in drop]
    open(f'{out}/srcs.txt','w').write('\n'.join(srcs))
    cp=open(f'{CC}/jars.txt').read().strip()+':'+f'{CC}/lib'
    shutil.rmtree(f'{out}/classes',ignore_errors=True); os.makedirs(f'{out}/classes')
    r2=subprocess.run(['javac','-nowarn','-encoding','UTF-8','--release','8','-proc:none','-Xmaxerrs','100000','-cp',cp,'-d',f'{out}/classes','@'+f'{out}/srcs.txt'],capture_output=True,text=True,cwd=ROOT)
    if r2.returncode==0: break
    more=set(re.findall(r'^(\S+\.java):\d+: error:',r2.stderr,re.M))
    drop|=more
    # loop: next round recompiles with check.py? no: keep dropping here
    for _ in range(6):
        srcs=[s for s in srcs if s not in drop]
        open(f'{out}/srcs.txt','w').write('\n'.join(srcs))
        shutil.rmtree(f'{out}/classes',ignore_errors=True); os.makedirs(f'{out}/classes')
        r2=subprocess.run(['javac','-nowarn','-encoding','UTF-8','--release','8','-proc:none','-Xmaxerrs','100000','-cp',cp,'-d',f'{out}/classes','@'+f'{out}/srcs.txt'],capture_output=True,text=True,cwd=ROOT)
        if r2.returncode==0: break
        drop|=set(re.findall(r'^(\S+\.java):\d+: error:',r2.stderr,re.M))
    break
if drop: print('dropped (not compiling now):',len(drop),'files; list in',f'{out}/dropped.txt'); open(f'{out}/dropped.txt','w').write('\n'.join(sorted(drop)))
tcp=open(f'{CC}/testjars.txt').read().strip()
cp=f'{out}/classes:{CC}/lib:{CC}/testlib:'+tcp
tdir=f'{out}/testclasses'; shutil.rmtree(tdir,ignore_errors=True); os.makedirs(tdir)
tsrc=glob.glob(ROOT+'/stubs/server/**/*.java',recursive=True)+glob.glob(ROOT+'/src/test/java/**/AppDriver.java',recursive=True)+tests
r=subprocess.run(['javac','-nowarn','-encoding','UTF-8','--release','8','-proc:none','-cp',cp,'-d',tdir]+tsrc,capture_output=True,text=True)
if r.returncode: print('TEST COMPILE FAILED\n'+r.stderr[-6000:]); sys.exit(2)
for res in glob.glob(ROOT+'/stubs/server/**/*',recursive=True):
    if os.path.isfile(res) and not res.endswith('.java'):
        rel=os.path.relpath(res,ROOT+'/stubs/server'); os.makedirs(os.path.dirname(f'{tdir}/{rel}'),exist_ok=True); shutil.copy(res,f'{tdir}/{rel}')
os.makedirs(f'{tdir}/com/android/tools',exist_ok=True)
open(f'{tdir}/com/android/tools/test_config.properties','w').write(f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\nandroid_resource_apk={out}/res.apk\nandroid_custom_package=com.talrivel.zhuoyueparent\n')
open(f'{tdir}/robolectric.properties','w').write('sdk=35\n')
classes=[]
for t in tests:
    s=open(t).read(); pkg=re.search(r'^package\s+([\w.]+);',s,re.M); cls=os.path.basename(t)[:-5]
    classes.append((pkg.group(1)+'.' if pkg else '')+cls)
r=subprocess.run(['java','-Drobolectric.usePreinstrumentedJars=false']+props+['-cp',f'{tdir}:{cp}','org.junit.runner.JUnitCore']+classes,capture_output=True,text=True,cwd=out)
open(f'{out}/test.log','w').write(r.stdout+'\n'+r.stderr)
print((r.stdout+r.stderr)[-8000:])
