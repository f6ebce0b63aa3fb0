#!/usr/bin/env python3
"""Maven build helper: puts the AARs on the class path and compiles the resources with aapt.

Usage: android_build.py <basedir>. Reads target/aar-main.txt and target/aar-test.txt (written by
maven-dependency-plugin), unpacks each AAR's classes into target/classes (test-only ones into
target/test-classes), compiles the app's and the libraries' res/ with Debian's aapt v1, writes the
app's R under every package the code imports it from and each library's R from its R.txt, and the
config Robolectric reads.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
T = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'elverix.downloadervideo.vymate.vimate'
R_ALIASES = ['elverix.downloadervideo.vymate.vimate.vimate', 'com.elverix.videodownloader']
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(BASE, 'src/main/res')
APP_ASSETS = os.path.join(BASE, 'src/main/assets')


def read_list(name):
    path = os.path.join(T, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith('.aar')]


def tree_files(root):
    for d, _, files in os.walk(root):
        for f in sorted(files):
            yield os.path.join(d, f)


def fingerprint(aars):
    h = hashlib.sha1(open(__file__, 'rb').read())
    for p in aars + [MANIFEST]:
        h.update(p.encode())
    for root in (APP_RES, APP_ASSETS):
        if os.path.isdir(root):
            for f in tree_files(root):
                h.update(f.encode())
                h.update(open(f, 'rb').read())
    return h.hexdigest()


def unpack_classes(aar, dest, services):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for n in jars:
            data = z.read(n)
            tmp = os.path.join(T, 'aar-tmp.jar')
            open(tmp, 'wb').write(data)
            with zipfile.ZipFile(tmp) as j:
                for e in j.infolist():
                    if e.is_dir():
                        continue
                    if e.filename.startswith('META-INF/services/'):
                        services.setdefault(e.filename, []).append(j.read(e).decode())
                        continue
                    if e.filename.upper().startswith('META-INF/') and not e.filename.endswith('.kotlin_module'):
                        continue
                    out = os.path.join(dest, e.filename)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'wb') as f:
                        f.write(j.read(e))
            os.remove(tmp)


def write_services(dest, services):
    for name, parts in services.items():
        out = os.path.join(dest, name)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        lines = []
        for p in parts:
            for l in p.splitlines():
                if l.strip() and l not in lines:
                    lines.append(l)
        open(out, 'w').write('\n'.join(lines) + '\n')


def framework_public():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    pub = {}
    for m in re.finditer(r'spec resource (0x[0-9a-f]+) android:(\w+)/([\w.]+): flags=(0x[0-9a-f]+)', out):
        if int(m.group(4), 16) & 0x40000000:
            pub[(m.group(2), m.group(3))] = int(m.group(1), 16)
    return pub


class Rewriter:
    """Rewrites a copy of a res/ folder into what aapt v1 and the API 29 framework accept."""

    def __init__(self, pub):
        self.pub = pub
        self.pub_names = {(t, n) for t, n in pub}

    def fw_ok(self, typ, name):
        return (typ, name) in self.pub_names

    def fix_refs(self, text):
        # @android:type/name that API 29 lacks: colours become grey, others are left for the callers below
        def col(m):
            return m.group(0) if self.fw_ok('color', m.group(1)) else '#ff808080'
        return re.sub(r'@android:color/(\w+)', col, text)

    def values(self, text, macros):
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<macro name="[^"]+">.*?</macro>\s*', '', text, flags=re.S)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = re.sub(r'(<attr\b[^>]*name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
        text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
        # items/attrs naming framework attributes that API 29 does not publish
        keep = lambda m: m.group(0) if self.fw_ok('attr', m.group(1)) else ''
        text = re.sub(r'<item name="android:(\w+)"\s*>.*?</item>', keep, text, flags=re.S)
        text = re.sub(r'<item name="android:(\w+)"\s*/>', keep, text)
        text = re.sub(r'<attr name="android:(\w+)"\s*/>', keep, text)
        # styles whose parent is a framework style that API 29 lacks
        def style(m):
            parent = m.group(2)
            if parent.startswith('android:') or parent.startswith('@android:style/'):
                n = parent.split('/')[-1].replace('android:', '')
                if not self.fw_ok('style', n):
                    return m.group(1) + ' parent=""'
            return m.group(0)
        text = re.sub(r'(<style\b[^>]*?)\s+parent="([^"]+)"', style, text)
        return self.fix_refs(text)

    def xml(self, text):
        text = re.sub(r'\s(?:android):(\w+)="[^"]*"', lambda m: m.group(0) if self.fw_ok('attr', m.group(1)) else '', text)
        text = re.sub(r'"@id/', '"@+id/', text)
        text = text.replace('@navigation/', '@xml/')
        return self.fix_refs(text)

    def copy(self, src, dst, macros):
        for f in tree_files(src):
            rel = os.path.relpath(f, src)
            folder, name = os.path.split(rel)
            qual = folder.split('-')[1:]
            if any(re.fullmatch(r'v(\d+)', q) and int(q[1:]) > 29 for q in qual):
                continue
            if folder.startswith('navigation'):
                folder = 'xml' + folder[len('navigation'):]
            out = os.path.join(dst, folder, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith('.xml'):
                shutil.copyfile(f, out)
                continue
            text = open(f, encoding='utf-8').read()
            while '@macro/' in text:
                text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
            if folder.startswith('values'):
                text = self.values(text, macros)
            else:
                text = self.xml(text)
                text = self.extract_aapt_attrs(text, os.path.join(dst, folder), name[:-4])
            open(out, 'w', encoding='utf-8').write(text)

    def extract_aapt_attrs(self, text, folder, base):
        """Moves each <aapt:attr name="x">child</aapt:attr> to a file of its own, set as x on its parent."""
        n = 0
        ns = ' '.join(sorted(set(re.findall(r'xmlns:\w+="[^"]+"', text))))
        kind = os.path.basename(folder).split('-')[0]
        while True:
            m = re.search(r'<aapt:attr name="([^"]+)"\s*>(.*?)</aapt:attr>', text, re.S)
            if not m:
                return text
            n += 1
            name = '%s__%d' % (base, n)
            child = re.sub(r'^<([\w.:]+)', lambda c: '<%s %s' % (c.group(1), ns), m.group(2).strip(), count=1)
            open(os.path.join(folder, name + '.xml'), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n' + child)
            stack = []
            for o in re.finditer(r'<(/?)([\w:.]+)[^>]*?(/?)>', text[:m.start()]):
                if o.group(1):
                    stack.pop()
                elif not o.group(3) and not o.group(0).startswith('<?'):
                    stack.append(o)
            parent = stack[-1]
            tag = parent.group(0)[:-1] + ' %s="@%s/%s">' % (m.group(1), kind, name)
            text = text[:parent.start()] + tag + text[parent.end():m.start()] + text[m.end():]


def read_macros(res_dirs):
    macros = {}
    for d in res_dirs:
        for f in tree_files(d):
            if '/values' in f and f.endswith('.xml'):
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
                    macros[m.group(1)] = m.group(2).strip()
    return macros


def parse_rtxt(path):
    rows = []
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            rows.append(parts)
    return rows


def write_library_r(package, rtxt_rows, app_ids, fw_attr_ids, out_dir):
    """Writes package.R from the library's R.txt with the app's final ids."""
    lines = ['package %s;' % package, '', 'public final class R {']
    by_type = {}
    for kind, typ, name, value in rtxt_rows:
        by_type.setdefault(typ, []).append((kind, name, value))
    for typ in sorted(by_type):
        lines.append('  public static final class %s {' % typ)
        if typ != 'styleable':
            for kind, name, value in by_type[typ]:
                if (typ, name) in app_ids:
                    lines.append('    public static final int %s = 0x%08x;' % (name, app_ids[(typ, name)]))
        else:
            arrays = [(n, v) for k, n, v in by_type[typ] if k == 'int[]']
            for name, value in arrays:
                ids = []
                for attr in [x for x in by_type[typ] if x[0] == 'int' and x[1].startswith(name + '_')]:
                    attr_name = attr[1][len(name) + 1:]
                    if attr_name.startswith('android_'):
                        fw = attr_name[len('android_'):]
                        ids.append((fw_attr_ids.get(fw), attr_name))
                    elif ('attr', attr_name) in app_ids:
                        ids.append((app_ids[('attr', attr_name)], attr_name))
                old = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', value)]
                # framework attrs keep the id in the library's R.txt where aapt did not give one
                fixed = []
                for attr_id, attr_name in ids:
                    if attr_id is None:
                        idx = int(next(v for k, n, v in by_type[typ] if k == 'int' and n == name + '_' + attr_name))
                        attr_id = old[idx] if idx < len(old) else 0
                    fixed.append((attr_id, attr_name))
                fixed.sort()
                lines.append('    public static final int[] %s = { %s };' % (name, ', '.join('0x%08x' % i for i, _ in fixed)))
                for i, (_, attr_name) in enumerate(fixed):
                    lines.append('    public static final int %s_%s = %d;' % (name, attr_name, i))
        lines.append('  }')
    lines.append('}')
    d = os.path.join(out_dir, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(lines) + '\n')


def main():
    main_aars = read_list('aar-main.txt')
    test_aars = [a for a in read_list('aar-test.txt') if a not in main_aars]
    classes = os.path.join(T, 'classes')
    test_classes = os.path.join(T, 'test-classes')
    gen = os.path.join(T, 'generated-sources', 'r')
    stamp = os.path.join(T, 'android-build.stamp')
    fp = fingerprint(main_aars + test_aars)
    if os.path.exists(stamp) and open(stamp).read() == fp and os.path.isdir(gen) and os.path.isdir(classes):
        return
    for aars, dest in ((main_aars, classes), (test_aars, test_classes)):
        services = {}
        for a in aars:
            unpack_classes(a, dest, services)
        write_services(dest, services)

    work = os.path.join(T, 'aapt')
    shutil.rmtree(work, ignore_errors=True)
    libs = []
    for a in main_aars + test_aars:
        name = os.path.basename(a)[:-4]
        with zipfile.ZipFile(a) as z:
            names = z.namelist()
            if not any(n.startswith('res/') for n in names) and 'R.txt' not in names:
                continue
            d = os.path.join(work, 'aar', name)
            z.extractall(d, [n for n in names if n.startswith('res/') or n in ('R.txt', 'AndroidManifest.xml')])
            pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()).group(1)
            libs.append((name, pkg, d))
    pub = framework_public()
    rw = Rewriter(pub)
    macros = read_macros([os.path.join(d, 'res') for _, _, d in libs if os.path.isdir(os.path.join(d, 'res'))])
    res_args = []
    app_res = os.path.join(work, 'res', 'app')
    if os.path.isdir(APP_RES):
        rw.copy(APP_RES, app_res, macros)
        res_args += ['-S', app_res]
    for name, pkg, d in libs:
        if os.path.isdir(os.path.join(d, 'res')):
            out = os.path.join(work, 'res', name)
            rw.copy(os.path.join(d, 'res'), out, macros)
            if os.path.isdir(out):
                res_args += ['-S', out]
    manifest = os.path.join(work, 'AndroidManifest.xml')
    text = open(MANIFEST).read().replace('${applicationId}', APP_PACKAGE).replace('@navigation/', '@xml/')
    open(manifest, 'w').write(text)
    rjava = os.path.join(work, 'gen')
    os.makedirs(rjava, exist_ok=True)
    apk = os.path.join(T, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '--no-version-vectors',
           '--min-sdk-version', '24', '--target-sdk-version', '35', '-M', manifest, '-I', FRAMEWORK,
           '-J', rjava, '--output-text-symbols', work, '-F', apk] + res_args
    if os.path.isdir(APP_ASSETS):
        cmd += ['-A', APP_ASSETS]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr)
        sys.exit(1)
    shutil.rmtree(gen, ignore_errors=True)
    app_r_path = os.path.join(rjava, *APP_PACKAGE.split('.'), 'R.java')
    app_r = open(app_r_path).read()
    app_r = re.sub(r'/\*.*?\*/', '', app_r, flags=re.S)
    app_r = re.sub(r'\n\s*\n', '\n', app_r)
    # navigation graphs live in res/xml for aapt v1: R.navigation gives the same ids under the old name
    navs = sorted({os.path.splitext(f)[0] for d in os.listdir(APP_RES) if d.startswith('navigation')
                   for f in os.listdir(os.path.join(APP_RES, d))}) if os.path.isdir(APP_RES) else []
    if navs:
        nav = '    public static final class navigation {\n' + ''.join(
            '        public static final int %s = xml.%s;\n' % (n, n) for n in navs) + '    }\n'
        app_r = app_r[:app_r.rstrip().rfind('}')] + nav + '}\n'
    for pkg in [APP_PACKAGE] + R_ALIASES:
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w').write(re.sub(r'^package [\w.]+;', 'package %s;' % pkg, app_r, count=1, flags=re.M))
    app_ids = {}
    for kind, typ, name, value in parse_rtxt(os.path.join(work, 'R.txt')):
        if kind == 'int':
            app_ids[(typ, name)] = int(value, 16) if value.startswith('0x') else int(value)
    fw_attr_ids = {n: i for (t, n), i in pub.items() if t == 'attr'}
    done = {APP_PACKAGE} | set(R_ALIASES)
    for name, pkg, d in libs:
        rtxt = os.path.join(d, 'R.txt')
        if pkg in done or not os.path.exists(rtxt):
            continue
        done.add(pkg)
        write_library_r(pkg, parse_rtxt(rtxt), app_ids, fw_attr_ids, gen)
    for out in (classes, test_classes):
        cfg = os.path.join(out, 'com', 'android', 'tools')
        os.makedirs(cfg, exist_ok=True)
        open(os.path.join(cfg, 'test_config.properties'), 'w').write(
            'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (manifest, apk, APP_PACKAGE))
    open(stamp, 'w').write(fp)


if __name__ == '__main__':
    main()
