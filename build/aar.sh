#!/bin/sh
# Makes AARs usable in a plain Maven build. Usage: aar.sh AAR_DIR GEN_DIR RES_APK CLASSES_DIR TEST_CLASSES_DIR
# AAR_DIR/main.jetified.list and AAR_DIR/test.list hold the AAR files (':'-separated) that Maven resolved.
set -e
A=$1; G=$2; APK=$3; C=$4; TC=$5; MANIFEST=src/main/AndroidManifest.xml
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
APP=$(pkg $MANIFEST); S=""
# the app's own modules each read the same R under their package (com.elravo.index also as R2, as ButterKnife's plugin makes it)
EXTRA=":com.elravo.base:com.elravo.index:com.elravo.liaoliao.broadcast:com.elravo.liaoliao.im"
rm -rf "$G" "$A/rtxt"; mkdir -p "$G" "$C" "$TC" "$A/rtxt"
for f in $(tr ':' ' ' < "$A/main.jetified.list"); do
  d="$A/$(basename "$f" .aar)"; rm -rf "$d"; unzip -qq -o "$f" -d "$d"
  # the AAR's code: into target/classes, where javac and surefire find it
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$C"; done
  if [ -d "$d/res" ]; then
    S="$S -S $d/res"
    # resources for API 30+ (-v30 ...) may use what the API 29 framework-res lacks: drop them
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    # aapt v1 fix-ups: <id name=".."/> is aapt2-only; a format on an android: attr in a declare-styleable re-defines it;
    # aapt2 takes a forward reference "@id/x" to an id made later in a file, aapt v1 wants "@+id/x"
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/<attr [^>]*name="android:/s/ format="[^"]*"//' -e '/<attr name="android:lStar"\/>/d' \
      -e 's|<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    # aapt2 <macro>s: put each macro's value where "@macro/name" stands, drop the definitions
    cat "$d"/res/values*/*.xml | sed -n 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|\1 \2|p' > "$d/macros.txt"
    if [ -s "$d/macros.txt" ]; then
      grep -rl -e '@macro/' -e '<macro ' "$d/res" | while read -r x; do
        awk 'FNR == NR { m[$1] = substr($0, length($1) + 2); next } /<macro name=/ { next }
          { o = ""; while (match($0, /@macro\/[A-Za-z0-9_.]+/)) { n = substr($0, RSTART + 7, RLENGTH - 7); v = "@macro/" n;
              while (v ~ /^@macro\// && (substr(v, 8) in m)) v = m[substr(v, 8)];
              o = o substr($0, 1, RSTART - 1) v; $0 = substr($0, RSTART + RLENGTH) } print o $0 }' "$d/macros.txt" "$x" > "$x.tmp" && mv "$x.tmp" "$x"
      done
    fi
  fi
  p=$(pkg "$d/AndroidManifest.xml")
  if [ -z "$p" ] || [ "$p" = "$APP" ]; then continue; fi
  if [ -f "$d/R.txt" ]; then cat "$d/R.txt" >> "$A/rtxt/$p"; else EXTRA="$EXTRA:$p"; fi
done
for f in $(tr ':' ' ' < "$A/test.list"); do unzip -qq -o -p "$f" classes.jar > "$A/t.jar" && unzip -qq -o "$A/t.jar" -d "$TC"; done
rm -f "$C"/META-INF/MANIFEST.MF "$C"/META-INF/*.SF "$C"/META-INF/*.RSA "$C"/module-info.class "$TC"/META-INF/MANIFEST.MF "$TC"/module-info.class
# one aapt run over the app's res and every AAR's res (the app's first: it wins): the app's R and resources.ap_
aapt package -f -m --auto-add-overlay -J "$G" -M $MANIFEST -S src/main/res -A src/main/assets $S \
  -I /usr/share/android-framework-res/framework-res.apk -F "$APK" --output-text-symbols "$A" ${EXTRA:+--extra-packages ${EXTRA#:}}
sed 's/public final class R {/public final class R2 {/' "$G/com/elravo/index/R.java" > "$G/com/elravo/index/R2.java"
# each library's R, as Gradle makes it: the symbols of its R.txt that the app's R.txt has, equal to the app's R
for r in "$A"/rtxt/*; do
  [ -s "$r" ] || continue; p=$(basename "$r"); o="$G/$(echo "$p" | tr . /)"; mkdir -p "$o"
  sort -u -k2,2 -k3,3 "$r" | awk -v pkg="$p" -v app="$APP" '
    BEGIN { print "package " pkg ";\npublic final class R {" }
    NR == FNR { have[$2 " " $3] = 1; next }
    { ref = $3 }
    # a symbol the app lacks is left out; but a styleable index of a framework attr that API 29 lacks
    # (android:lStar) becomes the index of the library attr of the same name (lStar)
    !(($2 " " ref) in have) { if ($2 != "styleable" || ref !~ /_android_/) next; sub(/_android_/, "_", ref); if (!(("styleable " ref) in have)) next }
    $2 != t { if (t != "") print "  }"; t = $2; print "  public static final class " t " {" }
    { print "    public static final " $1 " " $3 " = " app ".R." $2 "." ref ";" }
    END { if (t != "") print "  }"; print "}" }' "$A/R.txt" - > "$o/R.java"
done
