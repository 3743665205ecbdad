#!/usr/bin/env python3
# Usage: python3 tools/lowered_imports.py [-w] FILE.kt...
"""Adds the Compose bridge's import lines to lowered Kotlin files (prints the new text or rewrites
with -w): the Composer member package of the file's build, the ui/vector/text/layout member
packages, and facade imports pointed at their stand-ins under <package>.lowered[.f2]."""
import os, re, sys
STUBS = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), 'stubs')
def exists(fq):
    p = os.path.join(STUBS, *fq.split('.'))
    if os.path.exists(p + '.kt') or os.path.exists(p + '.java'): return True
    # declared inside a file of that package
    d = os.path.dirname(p); n = os.path.basename(p)
    if os.path.isdir(d):
        for f in os.listdir(d):
            if f.endswith('.kt') and re.search(r'^(object|class|typealias|abstract class|fun)\s+' + re.escape(n) + r'\b', open(os.path.join(d, f)).read(), re.M):
                return True
    return False
def fix(t):
    imps = re.findall(r'^import\s+([\w.]+)\s*$', t, re.M)
    build = 'f2' if 'androidx.compose.runtime.f_2' in imps else 'e2' if 'androidx.compose.runtime.e_2' in imps else 'j'
    add = ['androidx.compose.runtime.lowered.' + ('*' if build == 'j' else build + '.*'),
           'androidx.compose.ui.lowered.*', 'androidx.compose.ui.graphics.vector.lowered.' + ('*' if build == 'j' else 'f2.*'),
           'androidx.compose.ui.text.lowered.*', 'androidx.compose.ui.text.style.lowered.*',
           'androidx.compose.material3.lowered.*', 'androidx.compose.foundation.layout.lowered.*']
    def repl(m):
        fq = m.group(1); pkg, name = fq.rsplit('.', 1)
        if build == 'e2' and exists(pkg + '.lowered.e2.' + name): return 'import ' + pkg + '.lowered.e2.' + name
        if name.endswith('Kt') or name.endswith('Element') or name in ('ComposeUiNode', 'BoxScopeInstance', 'Updater', 'ComposableLambdaImpl', 'ComposerImpl', 'modifierMaterializerOf'):
            roots = [pkg] + (['androidx.compose.foundation'] if pkg.startswith('androidx.compose.foundation.') else [])
            for cand in [r + '.lowered.f2.' + name for r in roots if build != 'j'] + [r + '.lowered.' + name for r in roots]:
                if exists(cand): return 'import ' + cand
        if build == 'e2' and exists(pkg + '.lowered.e2.' + name): return 'import ' + pkg + '.lowered.e2.' + name
        return m.group(0)
    t = re.sub(r'^import\s+(androidx\.compose\.[\w.]+)\s*$', repl, t, flags=re.M)
    have = set(re.findall(r'^import\s+([\w.*]+)', t, re.M))
    extra = ''.join('import %s\n' % a for a in add if a not in have)
    return re.sub(r'^(package [\w.]+\s*\n)', r'\1\n' + extra, t, count=1, flags=re.M)
if __name__ == '__main__':
    w = '-w' in sys.argv
    for p in [a for a in sys.argv[1:] if a != '-w']:
        t = fix(open(p).read())
        if w: open(p, 'w').write(t)
        else: sys.stdout.write(t)
