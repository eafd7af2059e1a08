#!/usr/bin/env python3
"""Build step run by Maven (antrun, generate-sources) from the project's top folder.

1. Unzips each AAR that maven-dependency-plugin copied to target/aars: its classes (and libs/*.jar)
   into target/classes, where the compilers and the tests find them; its res/ into target/aar-res.
2. Rewrites the libraries' resources that Debian's aapt 10 can't read (aapt2 output of newer AARs).
3. Runs aapt over src/main/res and the libraries' res: target/resources.ap_ for Robolectric and the
   app's R; every other package whose R the code or a library uses gets an R whose nested classes
   extend the app's.
4. Writes Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, zipfile

TOP = os.getcwd()
T = os.path.join(TOP, 'target')
APP_PACKAGE = 'jp.co.my.sunshine.city'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
AARS, CLASSES, LIBRES = f'{T}/aars', f'{T}/classes', f'{T}/aar-res'
GEN = f'{T}/generated-sources/r'


def unpack():
    marker = f'{T}/aars.done'
    names = sorted(os.listdir(AARS))
    if os.path.exists(marker) and open(marker).read() == '\n'.join(names):
        return
    shutil.rmtree(LIBRES, ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    for name in names:
        with zipfile.ZipFile(f'{AARS}/{name}') as aar:
            for entry in aar.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    with zipfile.ZipFile(aar.open(entry)) as jar:
                        for member in jar.namelist():
                            if not member.endswith('/') and not member.endswith('module-info.class'):
                                jar.extract(member, CLASSES)
                elif entry.startswith('res/') and not entry.endswith('/'):
                    aar.extract(entry, f'{LIBRES}/{name[:-4]}')
                elif entry == 'AndroidManifest.xml':
                    aar.extract(entry, f'{LIBRES}/{name[:-4]}')
    for res in glob.glob(f'{LIBRES}/*/res'):
        rewrite(res)
    open(marker, 'w').write('\n'.join(names))


def rewrite(res):
    """Makes aapt2-era resources readable by aapt 10."""
    macros = {}
    for f in glob.glob(f'{res}/values*/*.xml'):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()):
            macros[name] = value
    for f in glob.glob(f'{res}/*/*.xml'):
        text = open(f, encoding='utf-8').read()
        new = text
        for name, value in macros.items():
            new = new.replace(f'@macro/{name}', value)
        new = re.sub(r'@android:color/system_[a-z_0-9]+', '#FF808080', new)
        if '/values' in f:
            new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', new)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr [^>]*name="android:[^>]*>',
                         lambda m: re.sub(r'\s*format="[^"]*"', '', m.group(0)), new)
            new = new.replace('"android:lStar"', '"android_lStar"')
            new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                         r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
            new = dedupe_styleable_attrs(new)
        else:
            new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
            new = forward_ids(new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


def dedupe_styleable_attrs(text):
    def one(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', one, text, flags=re.S)


def forward_ids(text):
    return re.sub(r'"@id/([A-Za-z0-9_]+)"', r'"@+id/\1"', text)


def inline_includes(text, folder):
    """Each area keeps its screens in its own graph; an <include> of it is replaced by the graph's
    destinations and actions, so that actions from anywhere in the app find them by their ids."""
    def body(m):
        inner = open(f'{folder}/{m.group(1)}.xml', encoding='utf-8').read()
        inner = re.sub(r'^.*?<navigation[^>]*>', '', inner, count=1, flags=re.S)
        return inline_includes(inner[:inner.rindex('</navigation>')], folder)
    return re.sub(r'<include\s+app:graph="@navigation/(\w+)"\s*/>', body, text)


def library_packages():
    packages = set()
    for m in glob.glob(f'{LIBRES}/*/AndroidManifest.xml'):
        p = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
        if p:
            packages.add(p.group(1))
    return packages


def aapt():
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    work = f'{T}/res-work'
    shutil.rmtree(work, ignore_errors=True)
    shutil.copytree('src/main/res', f'{work}/app')
    # aapt 10 has no res/navigation: graphs are built from res/xml and named as navigation items.
    # Libraries' android:lStar (API 31) is renamed in their values; the renamed attr lives here.
    os.makedirs(f'{work}/app/values', exist_ok=True)
    open(f'{work}/app/values/aapt_compat.xml', 'w').write(
        '<resources><attr name="android_lStar" format="float"/></resources>\n')
    nav = glob.glob(f'{work}/app/navigation/*.xml')
    if nav:
        os.makedirs(f'{work}/app/xml', exist_ok=True)
        items = []
        for g in nav:
            name = os.path.basename(g)[:-4]
            text = forward_ids(inline_includes(open(g, encoding='utf-8').read(), os.path.dirname(g)))
            text = text.replace('@navigation/', '@xml/')
            open(f'{work}/app/xml/{name}.xml', 'w', encoding='utf-8').write(text)
            items.append(f'<item type="navigation" name="{name}" format="reference">@xml/{name}</item>')
        shutil.rmtree(f'{work}/app/navigation')
        open(f'{work}/app/values/navigation_graphs.xml', 'w').write(
            '<resources>\n' + '\n'.join(items) + '\n</resources>\n')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK, '-S', f'{work}/app']
    for res in sorted(glob.glob(f'{LIBRES}/*/res')):
        cmd += ['-S', res]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['-J', GEN, '-F', f'{T}/resources.ap_']
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        print(r.stdout[-4000:], r.stderr[-12000:])
        raise SystemExit('aapt failed')
    path = f'{GEN}/{APP_PACKAGE.replace(".", "/")}/R.java'
    text = open(path).read().replace('public static final class', 'public static class')
    open(path, 'w').write(text)
    kinds = re.findall(r'public static class (\w+) \{', text)
    extra = library_packages() | set(open('build/r-packages.txt').read().split())
    extra.discard(APP_PACKAGE)
    for package in sorted(extra):
        body = ''.join(f'    public static class {k} extends {APP_PACKAGE}.R.{k} {{}}\n' for k in kinds)
        d = f'{GEN}/{package.replace(".", "/")}'
        os.makedirs(d, exist_ok=True)
        open(f'{d}/R.java', 'w').write(f'package {package};\n\npublic final class R {{\n{body}}}\n')


def robolectric_config():
    d = f'{T}/test-classes/com/android/tools'
    os.makedirs(d, exist_ok=True)
    open(f'{d}/test_config.properties', 'w').write(
        f'android_merged_manifest={TOP}/src/main/AndroidManifest.xml\n'
        f'android_resource_apk={T}/resources.ap_\n'
        f'android_custom_package={APP_PACKAGE}\n')


unpack()
aapt()
robolectric_config()
