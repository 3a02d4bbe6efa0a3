# why is a file excluded: rerun exclusion rounds, recording for each newly excluded file the symbols it missed
import re,subprocess,sys,os
P='/work/main/pom.xml'
roots=[l.split(' ',1)[1] for l in open('/tmp/all.txt') if re.match(r'^\d+ \S+\.java$',l)]
orig=open(P).read()
def setex(ex):
    s=re.sub(r'(<!-- compile-excludes -->\n).*?(\s*<!-- /compile-excludes -->)',lambda m:m.group(1)+''.join(f'            <exclude>{e.replace("$","?")}</exclude>\n' for e in sorted(ex))+m.group(2).lstrip('\n'),orig,flags=re.S)
    open(P,'w').write(s)
ex=set(re.sub(r'^(src/main/java|stubs/[^/]+)/','',r) for r in roots)
cause={}
try:
  for rnd in range(8):
    setex(ex)
    out=subprocess.run(['python3','/work/main/scripts/dev/compile-check.py','why'],capture_output=True,text=True).stdout
    bad=[re.sub(r'^(src/main/java|stubs/[^/]+)/','',l.split(' ',1)[1]) for l in out.splitlines() if re.match(r'^\d+ \S+\.java$',l)]
    if not bad: break
    err=open('/work/cc/why/errors.txt').read()
    for b in bad:
        syms=set(re.findall(re.escape(b)+r':\d+: error: cannot find symbol\n.*\n.*\n\s*symbol:\s+\w+ (\w+)',err))
        cause[b]=(rnd,sorted(syms)[:5])
    ex|=set(bad)
finally:
  open(P,'w').write(orig)
for k,v in sorted(cause.items(),key=lambda x:x[1][0]):
  if any(t in k for t in sys.argv[1:]) or len(sys.argv)==1: print(v[0],k,v[1])
