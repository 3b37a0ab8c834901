#!/usr/bin/env bash
# Leaves MariaDB ready for the program and its tests (run as root; safe to run again):
# installs and starts it if needed, lets root log in over TCP with the password written in
# BusinessLayer.GestionSalaire, and loads src/main/resources/schema.sql.
set -e
cd "$(dirname "$0")"
if ! command -v mariadbd >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd -- --user=mysql
    for i in $(seq 30); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -e "ALTER USER root@localhost IDENTIFIED VIA unix_socket OR mysql_native_password USING PASSWORD('CHANGE_ME')"
# Where skip-name-resolve makes TCP logins match root@127.0.0.1 with an empty password (as on
# these machines), that login stays and the program's password is accepted beside it.
if mariadb -uroot -h127.0.0.1 --password= -e "SELECT 1" >/dev/null 2>&1; then
    mariadb -e "ALTER USER IF EXISTS root@'127.0.0.1' IDENTIFIED VIA mysql_native_password USING PASSWORD('') OR mysql_native_password USING PASSWORD('CHANGE_ME')"
fi
mariadb < src/main/resources/schema.sql
