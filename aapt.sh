#!/bin/bash
# Run by exec-maven-plugin in generate-sources (needs Debian packages aapt + android-framework-res).
# 1) unzip each AAR that maven-dependency-plugin copied to target/aar/{main,test}; its classes.jar (+ libs/*.jar)
#    goes into target/classes (test AARs: target/test-classes) so javac, kotlinc and surefire all see it
# 2) copy the AARs' res/ dirs, filtering what aapt v1 against the API 29 framework cannot link
# 3) aapt: R.java for the app (+ thin R subclasses for every library package) and a resource apk for Robolectric
set -euo pipefail; shopt -s nullglob
T=target; FW=/usr/share/android-framework-res/framework-res.apk; STAMP=$T/aapt.stamp
if [ -f $STAMP ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml $T/aar pom.xml aapt.sh -newer $STAMP -print -quit)" ]; then
  echo "aapt.sh: up to date"; exit 0; fi
rm -rf $T/aarx $T/res-lib $T/res-gen $T/generated-sources/r
mkdir -p $T/aarx $T/res-lib $T/generated-sources/r $T/classes $T/test-classes $T/robo/com/android/tools
# xml/countries_{en,fr,es,ar}: the ISO 3166 countries from Debian's iso-codes, names in each language
G=$T/res-gen; mkdir -p $G/xml; python3 - $G/xml <<'PY'
import gettext, json, sys
from xml.sax.saxutils import quoteattr
countries = json.load(open("/usr/share/iso-codes/json/iso_3166-1.json"))["3166-1"]
for lang in ("en", "fr", "es", "ar"):
    tr = gettext.translation("iso_3166-1", "/usr/share/locale", [lang], fallback=lang == "en").gettext
    rows = sorted((tr(c["name"]), c["alpha_2"]) for c in countries)
    with open(f"{sys.argv[1]}/countries_{lang}.xml", "w", encoding="utf-8") as f:
        f.write("<countries>\n" + "".join(f"    <country alpha2={quoteattr(a)} name={quoteattr(n)}/>\n" for n, a in rows) + "</countries>\n")
PY
S=(-S src/main/res -S $G); P=()
for a in $T/aar/main/*.aar $T/aar/test/*.aar; do
  case $a in $T/aar/main/*) out=$T/classes ;; *) out=$T/test-classes ;; esac
  d=$T/aarx/$(basename $a .aar); unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] || continue   # unzip exit 11 = an -x pattern matched nothing
    unzip -qo "$j" -d $out -x META-INF/MANIFEST.MF module-info.class 'META-INF/versions/*' 2>/dev/null || [ $? = 11 ]; done
  [ -s $d/R.txt ] && P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)")
  if [ -d $d/res ]; then cp -r $d/res $T/res-lib/$(basename $d); S+=(-S $T/res-lib/$(basename $d)); fi
done
# aapt v1 + API 29 can't take: folders for API 30+, android:lStar (API 31), aapt2-only <id name=.../> and <macro>
# (inlined here), a format= on an android: attr in <declare-styleable>, forward @id/ refs, a percentage in <dimen>.
find $T/res-lib -mindepth 2 -maxdepth 2 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
find $T/res-lib -name '*.xml' -exec perl -0777 -i -pe 'BEGIN { for $f (@ARGV) { open F, $f; local $/; $_ = <F>;
    $m{$1} = $2 while /<macro name="([^"]+)">([^<]*)<\/macro>/g } }
  s/\s*<macro name="[^"]+">[^<]*<\/macro>//g; s/\@macro\/([\w.]+)/$m{$1}/g; s/ *android:lStar="[^"]*"//g;
  s/<attr name="android:lStar"\/>//g; s/<id name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g;
  s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g; s/"\@id\//"\@+id\//g;
  s/<dimen name=("[^"]*")>([^<]*%)<\/dimen>/<item name=$1 type="dimen">$2<\/item>/g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" -I $FW \
  -J $T/generated-sources/r -F $T/robo/resources.ap_
# Library R classes are empty subclasses of the app's R (the JVM resolves static fields through superclasses),
# instead of 40 copies of a 2 MB R.java. android:lStar was dropped above: alias its styleable index to app:lStar.
R=$T/generated-sources/r/mk/noureddine/newsengine/R.java
sed -i 's/public static final class/public static class/; s/^\( *public static final int ColorStateListItem_\)lStar = \(.*\)$/&\n\1android_lStar = \2/' $R
TYPES=$(sed -n 's/^ *public static class \([a-z_]*\) {/\1/p' $R)
for p in $(printf '%s\n' "${P[@]}" | grep -vx mk.noureddine.newsengine | sort -u); do
  mkdir -p $T/generated-sources/r/${p//.//}
  { echo "package $p; public final class R {"; for t in $TYPES; do echo " public static final class $t extends mk.noureddine.newsengine.R.$t {}"; done
    echo "}"; } > $T/generated-sources/r/${p//.//}/R.java
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=mk.noureddine.newsengine\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/robo/resources.ap_" > $T/robo/com/android/tools/test_config.properties
touch $STAMP
