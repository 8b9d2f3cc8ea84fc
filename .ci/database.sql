CREATE DATABASE IF NOT EXISTS velverio;
CREATE DATABASE IF NOT EXISTS velverio_test;
CREATE USER IF NOT EXISTS 'velverio'@'localhost' IDENTIFIED BY 'velverio';
CREATE USER IF NOT EXISTS 'velverio'@'127.0.0.1' IDENTIFIED BY 'velverio';
GRANT ALL ON velverio.* TO 'velverio'@'localhost';
GRANT ALL ON velverio_test.* TO 'velverio'@'localhost';
GRANT ALL ON velverio.* TO 'velverio'@'127.0.0.1';
GRANT ALL ON velverio_test.* TO 'velverio'@'127.0.0.1';
