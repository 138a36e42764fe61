#!/usr/bin/env bash
# Stand-in CA material, made by this script and committed: a root CA in place of the CA vendor's,
# the signing service's key and certificate (its key under stubs/ca/), and taxpayer
# 91000000EXAMPLE001's key and certificate. RSA keys, certificates valid for 20 years.
# Run from the project root only to make them anew.
set -eu
res=src/main/resources
ca=$res/qianzhang/CA
id=91000000EXAMPLE001
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
mkdir -p "$ca/$id" "$res/release" "$res/test" stubs/ca

openssl req -x509 -newkey rsa:2048 -nodes -days 7300 -subj "/CN=Stand-in Root CA" \
    -keyout "$tmp/root.key" -out "$tmp/root.pem" 2>/dev/null

# issue NAME: key and certificate issued by the root; NAME.pfx with NAME.txt its password,
# NAME.cer the Base64 of the certificate's DER
issue() {
    openssl req -newkey rsa:2048 -nodes -subj "/CN=$1" -keyout "$tmp/$1.key" -out "$tmp/$1.csr" 2>/dev/null
    openssl x509 -req -in "$tmp/$1.csr" -CA "$tmp/root.pem" -CAkey "$tmp/root.key" -CAcreateserial \
        -days 7300 -out "$tmp/$1.pem" 2>/dev/null
    printf '%s' "$(openssl rand -hex 8)" > "$2/$1.txt"
    openssl pkcs12 -export -inkey "$tmp/$1.key" -in "$tmp/$1.pem" -passout "file:$2/$1.txt" -out "$2/$1.pfx"
    openssl x509 -in "$tmp/$1.pem" -outform DER | openssl base64 -A > "$3"
}

issue 51fapiao stubs/ca "$ca/51fapiao.cer"
issue "$id" "$ca/$id" "$ca/$id/$id.cer"
for f in "$ca/trust.txt" "$res/release/trust.txt" "$res/test/trust.txt"; do
    cp "$tmp/root.pem" "$f"
done
