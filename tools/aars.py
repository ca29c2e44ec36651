#!/usr/bin/env python3
"""Android steps of the Maven build (Maven has no AAR support; see README "Build").

Run by the pom in generate-sources: mirrors src/main/java without the excluded files, merges the
classes of every AAR into jars Maven can put on a class path, links the app's and the libraries'
resources with aapt into one id space (R classes for every library package) and writes the
Robolectric test config."""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

mode, base, target = sys.argv[1], os.path.abspath(sys.argv[2]), os.path.abspath(sys.argv[3])
excludes = [p.strip() for p in sys.argv[4].split(',') if p.strip()] if len(sys.argv) > 4 else []
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Checked-in R classes: compiled from src/main/java, so aapt's copies are dropped.
CHECKED_IN_R = ['com/gartevia/translatemaster', 'androidx/navigation/common', 'androidx/compose/ui/viewbinding']


def mirror_sources():
    src, dst = os.path.join(base, 'src/main/java'), os.path.join(target, 'main-src')
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if any(fnmatch.fnmatch(rel, p) for p in excludes):
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(root, f), os.path.join(dst, rel))


def unpack(aar):
    out = os.path.join(target, 'aar', os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    return out


def merge(jars, out_jar, extra_dir=None):
    """One jar of all entries: first copy wins, service files are joined, module files kept apart."""
    seen, services = set(), {}
    os.makedirs(os.path.dirname(out_jar), exist_ok=True)
    with zipfile.ZipFile(out_jar, 'w', zipfile.ZIP_DEFLATED) as out:
        sources = [(j, None) for j in jars] + ([(None, extra_dir)] if extra_dir else [])
        for jar, folder in sources:
            if jar:
                z = zipfile.ZipFile(jar)
                entries = [(n, lambda n=n, z=z: z.read(n)) for n in z.namelist() if not n.endswith('/')]
            else:
                entries = []
                for root, _, files in os.walk(folder):
                    for f in files:
                        p = os.path.join(root, f)
                        entries.append((os.path.relpath(p, folder), lambda p=p: open(p, 'rb').read()))
            for name, read in entries:
                if name.startswith('META-INF/services/'):
                    services.setdefault(name, []).append(read())
                    continue
                if name.endswith('.kotlin_module') and name in seen:
                    name = name[:-len('.kotlin_module')] + '_%d.kotlin_module' % len(seen)
                if name in seen or name.upper() in ('META-INF/MANIFEST.MF',) or name.endswith(('.SF', '.RSA', '.DSA')):
                    continue
                seen.add(name)
                out.writestr(name, read())
        for name, parts in services.items():
            out.writestr(name, b'\n'.join(p.rstrip(b'\n') for p in parts) + b'\n')


def clean_res(res, dst):
    """Library res as aapt v1 (framework API 29) takes it."""
    for root, _, files in os.walk(res):
        folder = os.path.basename(root)
        m = re.search(r'-v(\d+)$', folder)
        if m and int(m.group(1)) >= 30:
            continue
        for f in files:
            p = os.path.join(root, f)
            q = os.path.join(dst, os.path.relpath(p, res))
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if f.endswith('.xml'):
                text = open(p, encoding='utf-8').read()
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
                text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
                text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
                # aapt v1 takes no format on a framework attribute inside a styleable.
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
                open(q, 'w', encoding='utf-8').write(text)
            else:
                shutil.copy2(p, q)


def pin_library_types(res_dirs):
    """aapt v1 wants attr as the first type in use; the app's public.xml pins attr at 0x04, so
    each library type the app does not pin is pinned at a free type id above it."""
    app = open(os.path.join(base, 'src/main/res/values/public.xml'), encoding='utf-8').read()
    pinned = {t: int(i, 16) >> 16 & 0xff for t, i in re.findall(r'type="([^"]+)" name="[^"]+" id="(0x[0-9a-f]+)"', app)}
    names = {}
    for res in res_dirs:
        for folder in os.listdir(res):
            kind = folder.split('-')[0]
            for f in os.listdir(os.path.join(res, folder)):
                if kind != 'values':
                    names.setdefault(kind, f.split('.')[0])
                    continue
                text = open(os.path.join(res, folder, f), encoding='utf-8').read()
                for tag, typed, name in re.findall(r'<(\w[\w-]*)\s(?:[^>]*?type="([^"]+)")?[^>]*?name="([^"]+)"', text):
                    kind = typed or {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                    if kind not in ('declare-styleable', 'eat-comment', 'public', 'flag', 'enum', 'item'):
                        names.setdefault(kind, name)
    free = [i for i in range(pinned['attr'] + 1, 0x7f) if i not in pinned.values()]
    lines = ['<public type="%s" name="%s" id="0x7f%02x0000"/>' % (t, n, free.pop(0))
             for t, n in sorted(names.items()) if t not in pinned]
    out = os.path.join(target, 'aar-res', '_types', 'values')
    os.makedirs(out)
    open(os.path.join(out, 'public.xml'), 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(lines))
    return os.path.dirname(out)


def package_of(folder):
    text = open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', text).group(1)


def link_resources(main_aars):
    gen = os.path.join(target, 'r-src')
    shutil.rmtree(gen, ignore_errors=True)
    shutil.rmtree(os.path.join(target, 'aar-res'), ignore_errors=True)
    res_args, packages = [], []
    for folder in main_aars:
        pkg = package_of(folder)
        if os.path.isdir(os.path.join(folder, 'res')):
            dst = os.path.join(target, 'aar-res', os.path.basename(folder))
            clean_res(os.path.join(folder, 'res'), dst)
            res_args += ['-S', dst]
        if os.path.exists(os.path.join(folder, 'R.txt')) and os.path.getsize(os.path.join(folder, 'R.txt')) and pkg not in packages:
            packages.append(pkg)
    res_args += ['-S', pin_library_types(res_args[1::2])]
    os.makedirs(gen)
    apk = os.path.join(target, 'android', 'resources.ap_')
    os.makedirs(os.path.dirname(apk), exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-S', os.path.join(base, 'src/main/res')] + res_args + [
           '-A', os.path.join(base, 'src/main/assets'), '-I', FRAMEWORK, '-J', gen, '-F', apk,
           '--extra-packages', ':'.join(packages)]
    subprocess.run(cmd, check=True)
    for path in CHECKED_IN_R:
        shutil.rmtree(os.path.join(gen, path), ignore_errors=True)
    core_r = os.path.join(gen, 'androidx/core/R.java')
    if os.path.exists(core_r):
        # android:lStar (API 31) is not in framework-res 29; androidx.core still reads its index.
        text = open(core_r).read()
        index = re.search(r'public static int ColorStateListItem_lStar = (\d+);', text).group(1)
        text = text.replace('public static int ColorStateListItem_lStar = ',
                            'public static int ColorStateListItem_android_lStar = %s;\n        public static int ColorStateListItem_lStar = ' % index, 1)
        open(core_r, 'w').write(text)
    classes = os.path.join(target, 'r-classes')
    shutil.rmtree(classes, ignore_errors=True)
    sources = glob.glob(gen + '/**/R.java', recursive=True)
    subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', classes] + sources, check=True)
    return classes


def main():
    if mode == 'sources':
        return mirror_sources()
    # Skipped while the AARs, the app's resources and this script are as they were at the last run.
    inputs = sorted(glob.glob(os.path.join(target, 'aars/*/*.aar')) + [__file__, os.path.join(base, 'src/main/AndroidManifest.xml')]
                    + glob.glob(os.path.join(base, 'src/main/res/**/*'), recursive=True) + glob.glob(os.path.join(base, 'src/main/assets/**/*'), recursive=True))
    stamp_text = '\n'.join('%s %s' % (p, os.path.getmtime(p)) for p in inputs)
    stamp = os.path.join(target, 'aars.stamp')
    if os.path.exists(stamp) and open(stamp).read() == stamp_text and os.path.isdir(os.path.join(target, 'classes', 'androidx')):
        return
    main_names = {os.path.basename(a) for a in glob.glob(os.path.join(target, 'aars/main/*.aar'))}
    all_aars = sorted(glob.glob(os.path.join(target, 'aars/all/*.aar')))
    main_aars = [unpack(a) for a in all_aars if os.path.basename(a) in main_names]
    test_aars = [unpack(a) for a in all_aars if os.path.basename(a) not in main_names]
    jars = lambda folders: [j for f in folders for j in [os.path.join(f, 'classes.jar')] + sorted(glob.glob(f + '/libs/*.jar')) if os.path.exists(j)]
    r_classes = link_resources(main_aars)
    # Merged classes go straight onto the class paths: target/classes and target/test-classes.
    for folders, extra, out in ((main_aars, r_classes, 'classes'), (test_aars, None, 'test-classes')):
        jar = os.path.join(target, 'aar-libs', out + '.jar')
        merge(jars(folders), jar, extra)
        zipfile.ZipFile(jar).extractall(os.path.join(target, out))
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'android', 'resources.ap_'))
        f.write('android_merged_assets=%s\n' % os.path.join(base, 'src/main/assets'))
        f.write('android_custom_package=com.gartevia.translatemaster\n')
    open(stamp, 'w').write(stamp_text)


main()
