#!/usr/bin/env bash
# Starts the local Parse Server that the app uses in development and tests, on its own PostgreSQL
# cluster (files, pid and logs under /tmp/veltavio-parse), then seeds it from seed.json.
# Idempotent: when the server is already healthy it only seeds again. Exits 0 only when it is ready.
# Needs root (apt-get, runuser) and Node 20; settings come from config.json beside this script.
set -euo pipefail

HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
BASE=/tmp/veltavio-parse
PGDIR="$BASE/pg"
PIDFILE="$BASE/parse-server.pid"
LOG="$BASE/parse-server.log"

eval "$(node -e '
const c = require(process.argv[1]), u = new URL(c.databaseURI);
const v = {SERVER_URL: c.serverURL, DB_USER: u.username, DB_PASS: u.password,
           DB_NAME: u.pathname.slice(1), DB_PORT: u.port};
for (const k in v) console.log(k + "=" + JSON.stringify(v[k]));' "$HERE/config.json")"

healthy() {
  node -e 'fetch(process.argv[1], {signal: AbortSignal.timeout(3000)})
    .then(r => process.exit(r.ok ? 0 : 1), () => process.exit(1))' "$SERVER_URL/health"
}

server_running() {
  [ -s "$PIDFILE" ] && ps -p "$(cat "$PIDFILE")" -o args= 2>/dev/null | grep -q parse-server
}

pg_bin() { ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -n 1; }

if healthy; then
  echo "parse-server already healthy at $SERVER_URL: seeding only"
else
  # PostgreSQL: Debian's package, a private cluster on DB_PORT.
  PGBIN="$(pg_bin)"
  if [ -z "$PGBIN" ] || [ ! -x "$PGBIN/initdb" ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get -o DPkg::Lock::Timeout=120 install -y postgresql
    PGBIN="$(pg_bin)"
  fi
  mkdir -p "$BASE"
  chown postgres:postgres "$BASE"
  if [ ! -s "$PGDIR/PG_VERSION" ]; then
    rm -rf "$PGDIR"
    runuser -u postgres -- "$PGBIN/initdb" -D "$PGDIR" -U postgres --auth=trust -E UTF8 --locale=C.UTF-8 \
      >"$BASE/initdb.log"
  fi
  if ! runuser -u postgres -- "$PGBIN/pg_ctl" -D "$PGDIR" status >/dev/null 2>&1; then
    runuser -u postgres -- "$PGBIN/pg_ctl" -D "$PGDIR" -l "$BASE/postgres.log" -w -t 60 \
      -o "-c listen_addresses=127.0.0.1 -p $DB_PORT -k $PGDIR" start
  fi
  PSQL=("$PGBIN/psql" -h 127.0.0.1 -p "$DB_PORT" -U postgres -d postgres -tAq -v ON_ERROR_STOP=1)
  if [ "$("${PSQL[@]}" -c "SELECT 1 FROM pg_roles WHERE rolname = '$DB_USER'")" != 1 ]; then
    "${PSQL[@]}" -c "CREATE ROLE \"$DB_USER\" LOGIN PASSWORD '$DB_PASS'"
  fi
  if [ "$("${PSQL[@]}" -c "SELECT 1 FROM pg_database WHERE datname = '$DB_NAME'")" != 1 ]; then
    "${PSQL[@]}" -c "CREATE DATABASE \"$DB_NAME\" OWNER \"$DB_USER\""
  fi

  # parse-server itself, from package-lock.json.
  if [ ! -d "$HERE/node_modules/parse-server" ]; then
    (cd "$HERE" && npm ci --no-audit --no-fund)
  fi
  if ! server_running; then
    cd "$HERE"
    PARSE_SERVER_LOGS_FOLDER="$BASE/logs" nohup node node_modules/parse-server/bin/parse-server config.json \
      </dev/null >"$LOG" 2>&1 &
    echo $! >"$PIDFILE"
    cd - >/dev/null
  fi
  for _ in $(seq 60); do
    healthy && break
    if ! server_running; then
      echo "parse-server exited; end of $LOG:" >&2
      tail -n 30 "$LOG" >&2
      exit 1
    fi
    sleep 1
  done
  if ! healthy; then
    echo "parse-server not healthy after 60 s; end of $LOG:" >&2
    tail -n 30 "$LOG" >&2
    exit 1
  fi
  echo "parse-server started at $SERVER_URL (pid $(cat "$PIDFILE"), log $LOG)"
fi

# Seed with the master key: schemas (created or completed), the seeded classes' rows (replaced),
# and the config params. Rows of Users and FavoriteNumbers (app data) are kept.
CONFIG="$HERE/config.json" SEED="$HERE/seed.json" node <<'EOF'
const cfg = require(process.env.CONFIG), seed = require(process.env.SEED);
const headers = {'X-Parse-Application-Id': cfg.appId, 'X-Parse-Master-Key': cfg.masterKey,
                 'Content-Type': 'application/json'};
async function call(method, path, body) {
  const r = await fetch(cfg.serverURL + path, {method, headers, body: body && JSON.stringify(body)});
  return {ok: r.ok, json: await r.json()};
}
async function must(method, path, body) {
  const r = await call(method, path, body);
  if (!r.ok) throw new Error(method + ' ' + path + ': ' + JSON.stringify(r.json));
  return r.json;
}
// Seeded classes are read-only for clients; the others keep Parse's default (public) permissions.
const readOnly = {find: {'*': true}, get: {'*': true}, count: {'*': true}, create: {}, update: {},
                  delete: {}, addField: {}, protectedFields: {'*': []}};
(async () => {
  for (const [cls, types] of Object.entries(seed.schemas)) {
    const fields = Object.fromEntries(Object.entries(types).map(([name, type]) => [name, {type}]));
    const classLevelPermissions = cls in seed.rows ? readOnly : undefined;
    const current = await call('GET', '/schemas/' + cls);
    if (!current.ok) {
      await must('POST', '/schemas/' + cls, {className: cls, fields, classLevelPermissions});
    } else {
      const missing = Object.fromEntries(Object.entries(fields).filter(([n]) => !(n in current.json.fields)));
      if (Object.keys(missing).length) await must('PUT', '/schemas/' + cls, {className: cls, fields: missing});
      if (classLevelPermissions) await must('PUT', '/schemas/' + cls, {className: cls, classLevelPermissions});
    }
  }
  const counts = [];
  for (const [cls, rows] of Object.entries(seed.rows)) {
    const old = await must('GET', '/classes/' + cls + '?limit=1000&keys=objectId');
    for (const o of old.results) await must('DELETE', '/classes/' + cls + '/' + o.objectId);
    for (const row of rows) await must('POST', '/classes/' + cls, row);
    counts.push(cls + ' ' + rows.length);
  }
  await must('PUT', '/config', {params: seed.config});
  console.log('seeded: ' + counts.join(', ') + ', config ' + Object.keys(seed.config).length + ' params');
})().catch(e => { console.error('seeding failed: ' + e.message); process.exit(1); });
EOF
echo "parse-server ready: $SERVER_URL (app id $(node -p 'require(process.argv[1]).appId' "$HERE/config.json"))"
