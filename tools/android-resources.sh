#!/usr/bin/env bash
# Unpacks the AAR libraries into the class output folders, merges the manifests and runs Debian's
# aapt over the app's and the libraries' resources (R classes for each package, resources.ap_).
set -euo pipefail
T=${1:-target}
PKG=com.telbevel.khailagailine
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar/exploded $T/classes $T/test-classes $T/aapt/ids-res/values $T/generated-sources/aapt
mkdir -p $T/classes/META-INF/aar-unpacked $T/test-classes/META-INF/aar-unpacked

tr ':' '\n' < $T/aar/main-aars.txt | grep . > $T/aar/main.list || true
tr ':' '\n' < $T/aar/all-aars.txt | grep . > $T/aar/all.list || true
grep -vxF -f $T/aar/main.list $T/aar/all.list > $T/aar/test.list || true

unz() { unzip -qo "$@" 2>&1 | grep -v "excluded filename not matched" || true; }

# a folder name per AAR: <group tail>-<artifact>-<version>
dirname_of() { local f=$1 v a g; v=$(basename "$(dirname "$f")"); a=$(basename "$(dirname "$(dirname "$f")")"); g=$(basename "$(dirname "$(dirname "$(dirname "$f")")")"); echo "$g-$a-$v"; }

unpack() { # aar, class output folder
  local aar=$1 out=$2 name dir
  name=$(dirname_of "$aar"); dir=$T/aar/exploded/$name
  [ -f "$out/META-INF/aar-unpacked/$name" ] && return 0
  rm -rf "$dir"; mkdir -p "$dir"; unz "$aar" -d "$dir"
  # aapt2-only forms that aapt 1 rejects
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
  fi
  local jars=()
  [ -f "$dir/classes.jar" ] && jars+=("$dir/classes.jar")
  [ -d "$dir/libs" ] && for j in "$dir"/libs/*.jar; do [ -f "$j" ] && jars+=("$j"); done
  for j in "${jars[@]}"; do
    local tmp; tmp=$(mktemp -d)
    unz "$j" -d "$tmp" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    if [ -d "$tmp/META-INF/services" ]; then
      mkdir -p "$out/META-INF/services"
      for s in "$tmp"/META-INF/services/*; do cat "$s" >> "$out/META-INF/services/$(basename "$s")"; echo >> "$out/META-INF/services/$(basename "$s")"; done
      rm -rf "$tmp/META-INF/services"
    fi
    cp -rn "$tmp"/. "$out"/ 2>/dev/null || cp -r "$tmp"/. "$out"/
    rm -rf "$tmp"
  done
  touch "$out/META-INF/aar-unpacked/$name"
}
while read -r a; do unpack "$a" $T/classes; done < $T/aar/main.list
while read -r a; do unpack "$a" $T/test-classes; done < $T/aar/test.list

# resource folders in Maven's order, and every library package
RES=(-S src/main/res)
PKGS=()
while read -r a; do
  d=$T/aar/exploded/$(dirname_of "$a")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && PKGS+=("$p")
done < $T/aar/main.list
RES+=(-S $T/aapt/ids-res)

# every @+id declared before use (aapt 1)
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  for r in "${RES[@]}"; do [ "$r" = -S ] || [ "$r" = $T/aapt/ids-res ] || grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$r" 2>/dev/null || true; done \
    | sed 's#@+id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'
} > $T/aapt/ids-res/values/ids.xml.new
cmp -s $T/aapt/ids-res/values/ids.xml.new $T/aapt/ids-res/values/ids.xml || mv $T/aapt/ids-res/values/ids.xml.new $T/aapt/ids-res/values/ids.xml
rm -f $T/aapt/ids-res/values/ids.xml.new

# naive manifest merge: the app's manifest plus the libraries' permissions and application children
python3 - "$PKG" $T/aapt/AndroidManifest.xml.new src/main/AndroidManifest.xml $(while read -r a; do echo "$T/aar/exploded/$(dirname_of "$a")/AndroidManifest.xml"; done < $T/aar/main.list) <<'PY'
import re, sys
pkg, out, app, libs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]
text = open(app).read()
perms, comps = [], []
for lib in libs:
    try: t = open(lib).read()
    except OSError: continue
    t = re.sub(r'<!--.*?-->', '', t, flags=re.S).replace('${applicationId}', pkg)
    t = re.sub(r'\s+tools:[A-Za-z]+="[^"]*"', '', t)
    perms += re.findall(r'<uses-permission\b[^>]*?/>', t)
    m = re.search(r'<application\b[^>]*?>(.*)</application>', t, re.S)
    if m: comps.append(m.group(1))
seen = set(re.findall(r'android:name="([^"]+)"', re.sub(r'<application\b.*', '', text, flags=re.S)))
perms = [p for p in perms if re.search(r'android:name="([^"]+)"', p).group(1) not in seen and not seen.add(re.search(r'android:name="([^"]+)"', p).group(1))]
text = text.replace('<application', '\n'.join(perms) + '\n    <application', 1)
# a component declared by several libraries (Firebase's ComponentDiscoveryService) becomes one
# element holding all their children, as Android's manifest merger does
merged = {}
elements = [m.group(0) for m in re.finditer(r'<(activity|service|receiver|provider|meta-data|uses-library)\b[^>]*?(?:/>|>.*?</\1>)', '\n'.join(comps), re.S)]
kept = []
for e in elements:
    name = re.search(r'android:name="([^"]+)"', e).group(1)
    if name in merged and e.endswith('</service>') and kept[merged[name]].endswith('</service>'):
        inner = re.search(r'>(.*)</service>', e, re.S).group(1)
        kept[merged[name]] = kept[merged[name]].replace('</service>', inner + '</service>')
    elif name not in merged:
        merged[name] = len(kept)
        kept.append(e)
text = text.replace('</application>', '\n'.join(kept) + '\n    </application>', 1)
open(out, 'w').write(text)
PY
cmp -s $T/aapt/AndroidManifest.xml.new $T/aapt/AndroidManifest.xml || mv $T/aapt/AndroidManifest.xml.new $T/aapt/AndroidManifest.xml
rm -f $T/aapt/AndroidManifest.xml.new

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
CMD=(aapt package -f -m --auto-add-overlay --no-version-vectors -M $T/aapt/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}"
     -I $FRAMEWORK -J $T/generated-sources/aapt --output-text-symbols $T/aapt -F $T/aapt/resources.ap_ --extra-packages "$EXTRA")
if [ "$(cat $T/aapt/cmd 2>/dev/null)" = "${CMD[*]}" ] && [ -f $T/aapt/resources.ap_ ] \
   && [ -z "$(find src/main/res src/main/AndroidManifest.xml $T/aapt/ids-res $T/aapt/AndroidManifest.xml $( [ -d src/main/assets ] && echo src/main/assets) -newer $T/aapt/resources.ap_ 2>/dev/null | head -1)" ]; then
  exit 0
fi
rm -rf $T/generated-sources/aapt; mkdir -p $T/generated-sources/aapt
"${CMD[@]}"
echo "${CMD[*]}" > $T/aapt/cmd
