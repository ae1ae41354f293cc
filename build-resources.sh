#!/bin/bash
# Compiles src/main/res with Debian's aapt2 into target/res/resources.apk, keeping the ids of the
# committed R.java (the R of the app; no R is generated), and fails if a resource gets an id R lacks.
set -e
cd "$(dirname "$0")"
OUT=target/res
PKG=com.ixrotec.acloudParent
rm -rf "$OUT" && mkdir -p "$OUT"
awk -v pkg="$PKG" '
	/public static final class / { type = $5; next }
	type != "styleable" && /public static final int [A-Za-z_0-9]+=0x/ {
		split($5, pair, "="); name = pair[1]; id = pair[2]; sub(/;.*/, "", id)
		if (type == "style") gsub("_", ".", name)
		print pkg ":" type "/" name " = " id
	}' src/main/java/com/ixrotec/acloudParent/R.java > "$OUT/stable-ids.txt"
aapt2 compile --dir src/main/res -o "$OUT/compiled.zip"
aapt2 link -o "$OUT/resources.apk" --manifest src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk \
	--stable-ids "$OUT/stable-ids.txt" --emit-ids "$OUT/emitted-ids.txt" "$OUT/compiled.zip"
missing=$(grep -vxFf "$OUT/stable-ids.txt" "$OUT/emitted-ids.txt" || true)
if [ -n "$missing" ]; then
	echo "Resources with no id in R.java:" >&2
	echo "$missing" >&2
	exit 1
fi
