#!/usr/bin/env python3
import re,glob,os
os.chdir('/work/main')
SKIP=re.compile(r'/(ali|screen|locationService)/|/yunos/|_ViewBinding')
acts=set(); svcs=set()
for f in glob.glob('src/main/java/**/*.java',recursive=True)+glob.glob('stubs/*/**/*.java',recursive=True):
    if SKIP.search(f) or f.startswith('stubs/server'): continue
    s=open(f,encoding='utf-8',errors='replace').read()
    root='src/main/java/' if f.startswith('src') else '/'.join(f.split('/')[:2])+'/'
    cls=f[len(root):-5].replace('/','.')
    if re.search(r'\bpublic\s+(final\s+)?class\s+\w+\s+extends\s+[\w.]*(Activity|BaseActivity|MvpBaseActivity<[^>]*>|BaseBGARefreshActivity|BaseListActivity(<[^>]*>)?)\s*[{<]?',s) and 'abstract class' not in s:
        acts.add(cls)
    if re.search(r'\bclass\s+\w+\s+extends\s+(Service|IntentService)\b',s): svcs.add(cls)
P='com.talrivel.zhuoyueparent'
def short(c): return c[len(P):] if c.startswith(P+'.') else c
launcher=P+'.ui.activity.WelcomeActivity'
lines=['<?xml version="1.0" encoding="utf-8"?>',
'<manifest xmlns:android="http://schemas.android.com/apk/res/android"',
'    package="com.talrivel.zhuoyueparent"',
'    android:versionCode="245"',
'    android:versionName="6.3.0">',
'    <uses-sdk android:minSdkVersion="19" android:targetSdkVersion="28" />',
'    <uses-permission android:name="android.permission.INTERNET" />',
'    <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />',
'    <uses-permission android:name="android.permission.READ_PHONE_STATE" />',
'    <uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE" />',
'    <uses-permission android:name="android.permission.CAMERA" />',
'    <uses-permission android:name="android.permission.SYSTEM_ALERT_WINDOW" />',
'    <application',
'        android:name=".base.XjfApplication"',
'        android:label="@string/app_name"',
'        android:theme="@style/AppTheme">',
f'        <activity android:name="{short(launcher)}">',
'            <intent-filter>',
'                <action android:name="android.intent.action.MAIN" />',
'                <category android:name="android.intent.category.LAUNCHER" />',
'            </intent-filter>',
'        </activity>']
for a in sorted(acts-{launcher}):
    ex=' android:exported="true"' if '.wxapi.' in a else ''
    lines.append(f'        <activity android:name="{short(a)}"{ex} />')
for a in ['com.luck.picture.lib.PictureSelectorActivity','com.luck.picture.lib.PicturePreviewActivity','com.luck.picture.lib.PictureExternalPreviewActivity','com.luck.picture.lib.PictureVideoPlayActivity','com.yalantis.ucrop.UCropActivity','com.yalantis.ucrop.PictureMultiCuttingActivity']:
    lines.append(f'        <activity android:name="{a}" />')
for s in sorted(svcs): lines.append(f'        <service android:name="{short(s)}" />')
lines+=['        <provider',
'            android:name="com.luck.picture.lib.PictureFileProvider"',
'            android:authorities="com.talrivel.zhuoyueparent.luckProvider"',
'            android:exported="false"',
'            android:grantUriPermissions="true">',
'            <meta-data android:name="android.support.FILE_PROVIDER_PATHS" android:resource="@xml/file_paths" />',
'        </provider>',
'        <provider',
'            android:name="android.support.v4.content.FileProvider"',
'            android:authorities="com.talrivel.zhuoyueparent.updateProvider"',
'            android:exported="false"',
'            android:grantUriPermissions="true">',
'            <meta-data android:name="android.support.FILE_PROVIDER_PATHS" android:resource="@xml/p1b_update_paths" />',
'        </provider>',
'    </application>','</manifest>']
open('src/main/AndroidManifest.xml','w').write('\n'.join(lines)+'\n')
print(len(acts),'activities',len(svcs),'services')
