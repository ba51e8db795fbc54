#!/bin/bash
# Installs (where missing) and starts MariaDB and PostgreSQL on localhost only, and makes the
# user that the tests use: evvalio / evvalio, allowed to create databases (each test makes its own).
set -e
export DEBIAN_FRONTEND=noninteractive
if ! command -v mariadbd >/dev/null || ! command -v pg_ctlcluster >/dev/null; then
  apt-get update -qq
  apt-get install -y -qq mariadb-server postgresql >/dev/null
fi

# MariaDB
if ! mariadb -uroot -e 'SELECT 1' >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql --datadir=/var/lib/mysql >/dev/null
  (mariadbd-safe --user=mysql --bind-address=127.0.0.1 >/dev/null 2>&1 &)
  for i in $(seq 60); do mariadb -uroot -e 'SELECT 1' >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -uroot -e "CREATE USER IF NOT EXISTS 'evvalio'@'localhost' IDENTIFIED BY 'evvalio';
 CREATE USER IF NOT EXISTS 'evvalio'@'127.0.0.1' IDENTIFIED BY 'evvalio';
 GRANT ALL ON *.* TO 'evvalio'@'localhost'; GRANT ALL ON *.* TO 'evvalio'@'127.0.0.1'; FLUSH PRIVILEGES;"

# PostgreSQL
PGVER=$(ls /etc/postgresql | sort -n | tail -1)
if [ -z "$PGVER" ]; then
  PGVER=$(ls /usr/lib/postgresql | sort -n | tail -1)
  pg_createcluster "$PGVER" main >/dev/null
fi
sed -i "s/^#\?listen_addresses.*/listen_addresses = 'localhost'/" /etc/postgresql/$PGVER/main/postgresql.conf
pg_ctlcluster "$PGVER" main status >/dev/null 2>&1 || pg_ctlcluster "$PGVER" main start
for i in $(seq 60); do su postgres -c "psql -qAtc 'SELECT 1'" >/dev/null 2>&1 && break; sleep 1; done
su postgres -c "psql -qAtc \"SELECT 1 FROM pg_roles WHERE rolname='evvalio'\"" | grep -q 1 \
  || su postgres -c "psql -qc \"CREATE ROLE evvalio LOGIN CREATEDB PASSWORD 'evvalio'\""
echo "MariaDB and PostgreSQL are up on localhost (user evvalio)"
