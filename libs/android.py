#!/usr/bin/env python3
"""Android build steps that plain Maven lacks, called from the poms by exec-maven-plugin.

  unpack LIBS_TARGET
      Unpacks every AAR of libs' dependency list (LIBS_TARGET/aars.txt), puts the classes of each
      (classes.jar and libs/*.jar) into LIBS_TARGET/classes, compiles its resources with aapt2 and writes
      LIBS_TARGET/aars.tsv: the AARs, deepest dependency first, with package, flat archive and R.txt.
  link MODULE_DIR TARGET LIBS_TARGET [EXTRA_PACKAGES]
      Compiles the module's src/main/res, links it with the AARs' resources against the framework apk
      into TARGET/android/resources.ap_, writes R for the manifest's package (and EXTRA_PACKAGES,
      colon-separated), one R per AAR package with the linked ids, and Robolectric's test_config.properties.
  relocate IN_JAR OUT_JAR FROM TO
      Copies a jar with every class and resource name under package FROM moved to TO (a jarjar rule).
"""
import os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def run(*cmd):
    res = subprocess.run(cmd, capture_output=True, text=True)
    if res.returncode:
        sys.stderr.write(res.stdout + res.stderr)
        sys.exit('android.py: failed: ' + ' '.join(cmd[:3]))


def manifest_package(path):
    return ET.parse(path).getroot().get('package')


def pom_dependencies(pom):
    deps = set()
    try:
        root = ET.parse(pom).getroot()
    except (OSError, ET.ParseError):
        return deps
    ns = root.tag[:root.tag.index('}') + 1] if root.tag.startswith('{') else ''
    for dep in root.iter(ns + 'dependency'):
        g, a = dep.find(ns + 'groupId'), dep.find(ns + 'artifactId')
        if g is not None and a is not None:
            deps.add((g.text.strip(), a.text.strip()))
    return deps


def unpack(target):
    aars = []
    for line in open(os.path.join(target, 'aars.txt')):
        parts = line.strip().split(' ')[0].split(':')
        if len(parts) >= 6 and parts[2] == 'aar':
            aars.append((parts[0], parts[1], parts[-1]))
    names = {(g, a): f'{g}_{a}' for g, a, _ in aars}
    edges = {(g, a): pom_dependencies(path[:-4] + '.pom') & names.keys() for g, a, path in aars}
    order, seen = [], set()

    def visit(key):
        if key in seen:
            return
        seen.add(key)
        for dep in sorted(edges[key]):
            visit(dep)
        order.append(key)
    for g, a, _ in sorted(aars):
        visit((g, a))
    paths = {(g, a): path for g, a, path in aars}
    classes = os.path.join(target, 'classes')
    os.makedirs(os.path.join(target, 'flat'), exist_ok=True)
    rows = []
    for key in order:
        name, aar = names[key], paths[key]
        out = os.path.join(target, 'aar', name)
        stamp = os.path.join(out, '.unpacked')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            libs = os.path.join(out, 'libs')
            jars = [os.path.join(out, 'classes.jar')]
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist() if n != 'META-INF/MANIFEST.MF'])
            open(stamp, 'w').close()
        flat = ''
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and any(os.scandir(res)):
            flat = os.path.join(target, 'flat', name + '.zip')
            if not os.path.exists(flat) or os.path.getmtime(flat) < os.path.getmtime(stamp):
                run('aapt2', 'compile', '--dir', res, '-o', flat)
        rtxt = os.path.join(out, 'R.txt')
        package = manifest_package(os.path.join(out, 'AndroidManifest.xml'))
        rows.append('\t'.join([name, package, flat, rtxt if os.path.exists(rtxt) else '']))
    with open(os.path.join(target, 'aars.tsv'), 'w') as fh:
        fh.write('\n'.join(rows) + '\n')


def read_symbols(path):
    """R.txt rows keyed by (type, name): (java type, value)."""
    symbols = {}
    for line in open(path):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(gen, package, names, linked):
    lines = [f'package {package};', '', 'public final class R {']
    by_type = {}
    for (rtype, name) in names:
        if (rtype, name) in linked:
            by_type.setdefault(rtype, []).append(name)
    for rtype in sorted(by_type):
        lines.append(f'  public static final class {rtype} {{')
        for name in sorted(by_type[rtype]):
            jtype, value = linked[(rtype, name)]
            if jtype == 'int[]':
                lines.append(f'    public static final int[] {name} = {value};')
            else:
                lines.append(f'    public static final int {name} = {value};')
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as fh:
        fh.write('\n'.join(lines) + '\n')


def link(module, target, libs_target, extra=''):
    android = os.path.join(target, 'android')
    gen = os.path.join(target, 'generated-sources', 'aapt')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(android, exist_ok=True)
    os.makedirs(gen, exist_ok=True)
    manifest = os.path.join(module, 'src', 'main', 'AndroidManifest.xml')
    app_flat = os.path.join(android, 'app.zip')
    run('aapt2', 'compile', '--dir', os.path.join(module, 'src', 'main', 'res'), '-o', app_flat)
    rows = [line.rstrip('\n').split('\t') for line in open(os.path.join(libs_target, 'aars.tsv')) if line.strip()]
    cmd = ['aapt2', 'link', '-o', os.path.join(android, 'resources.ap_'), '-I', FRAMEWORK,
           '--manifest', manifest, '--min-sdk-version', '21', '--target-sdk-version', '34',
           '--auto-add-overlay', '--java', gen, '--output-text-symbols', os.path.join(android, 'R.txt')]
    assets = os.path.join(module, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    stable = os.path.join(module, 'src', 'main', 'stable-ids.txt')
    if os.path.exists(stable):
        cmd += ['--stable-ids', stable]
    if extra:
        cmd += ['--extra-packages', extra]
    for row in rows:
        if row[2]:
            cmd += ['-R', row[2]]
    cmd += ['-R', app_flat]
    run(*cmd)
    linked = read_symbols(os.path.join(android, 'R.txt'))
    own = {manifest_package(manifest)} | set(filter(None, extra.split(':')))
    by_package = {}
    for name, package, _, rtxt in rows:
        if rtxt and package not in own:
            by_package.setdefault(package, set()).update(read_symbols(rtxt).keys())
    for package, names in by_package.items():
        write_library_r(gen, package, names, linked)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as fh:
        fh.write(f'android_merged_manifest={os.path.abspath(manifest)}\n'
                 f'android_resource_apk={os.path.abspath(os.path.join(android, "resources.ap_"))}\n'
                 f'android_custom_package={manifest_package(manifest)}\n')


def relocate_utf8(data, old, new):
    """Rewrites the constant pool strings of one class file, moving package old to new."""
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    olds, news = old.replace('.', '/'), new.replace('.', '/')
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length].replace(olds.encode(), news.encode()).replace(old.encode(), new.encode())
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[pos:pos + size])
            pos += size
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[pos:])
    return b''.join(out)


def relocate(src, dst, old, new):
    olds, news = old.replace('.', '/'), new.replace('.', '/')
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as zout:
        for item in zin.infolist():
            data = zin.read(item)
            name = item.filename.replace(olds, news)
            if name.endswith('.class'):
                data = relocate_utf8(data, old, new)
            elif name.startswith('META-INF/services/'):
                name = name.replace(old, new)
                data = data.replace(old.encode(), new.encode())
            zout.writestr(name, data)


if __name__ == '__main__':
    verb, args = sys.argv[1], sys.argv[2:]
    {'unpack': unpack, 'link': link, 'relocate': relocate}[verb](*args)
