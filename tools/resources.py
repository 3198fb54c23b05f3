# Builds the Android resources (run by exec-maven-plugin at generate-sources):
# unpacks each AAR's classes, rewrites each library's res for Debian's aapt (prep.py), runs aapt against the API 29 framework-res.apk
# to write R.java for the app and for every library package plus the binary resource table (.ap_),
# restores each library's R.styleable from its R.txt (fixr.py), and points Robolectric at the result.
# usage: resources.py PROJECT_DIR TARGET_DIR
import glob, os, re, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
tools = os.path.join(base, 'tools')
aars = os.path.join(target, 'aars')
gen = os.path.join(target, 'generated-sources', 'r')
libres = os.path.join(target, 'libres')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
apk = os.path.join(target, 'resources.ap_')

attrs = os.path.join(target, 'framework-attrs.txt')
if not os.path.exists(attrs):
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], check=True, capture_output=True, text=True).stdout
    names = sorted(set(re.findall(r'spec resource 0x01[0-9a-f]+ android:attr/([A-Za-z0-9_]+)', dump)))
    open(attrs, 'w').write('\n'.join(names))

# each AAR is unpacked once; its classes go into target/classes, the first entry of Maven's
# compile and test classpath
classes = os.path.join(target, 'classes')
for aar in sorted(glob.glob(os.path.join(aars, '*.aar'))):
    lib = aar[:-4]
    if not os.path.isdir(lib):
        zipfile.ZipFile(aar).extractall(lib)
        jar = os.path.join(lib, 'classes.jar')
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])

packages, resdirs = [], []
for lib in sorted(d for d in glob.glob(os.path.join(aars, '*')) if os.path.isdir(d)):
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(lib, 'AndroidManifest.xml')).read()).group(1)
    if pkg not in packages:
        packages.append(pkg)
    res = os.path.join(lib, 'res')
    if os.path.isdir(res) and os.listdir(res):
        out = os.path.join(libres, os.path.basename(lib))
        if not os.path.isdir(out):
            subprocess.run([sys.executable, os.path.join(tools, 'prep.py'), res, out, attrs], check=True)
        resdirs += ['-S', out]

# API 29's aapt knows no foreground-service type newer than its own (remoteMessaging is API 34):
# aapt reads a copy without them; Robolectric reads the manifest itself
os.makedirs(gen, exist_ok=True)
aapt_manifest = os.path.join(target, 'AndroidManifest.xml')
open(aapt_manifest, 'w').write(re.sub(r'\s+android:foregroundServiceType="remoteMessaging"', '', open(manifest).read()))
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', aapt_manifest,
                '-S', os.path.join(base, 'src', 'main', 'res')] + resdirs +
               ['-I', FRAMEWORK, '-J', gen, '-F', apk, '--extra-packages', ':'.join(packages)], check=True)
subprocess.run([sys.executable, os.path.join(tools, 'fixr.py'), gen, aars, 'com.renbetra'], check=True)

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.renbetra\n' % (apk, manifest))
