import re,glob,os
os.chdir(os.environ.get('APPROOT','/work/main')); P='pom.xml'; s=open(P).read()
ds=sorted(d.rstrip('/') for d in glob.glob('stubs/*/') if d!='stubs/server/')
body=''.join(f'                <source>${{project.basedir}}/{d}</source>\n' for d in ds)
s=re.sub(r'(<!-- stub-sources -->\n).*?(                <!-- /stub-sources -->)',lambda m:m.group(1)+body+m.group(2),s,flags=re.S)
open(P,'w').write(s); print(ds)
