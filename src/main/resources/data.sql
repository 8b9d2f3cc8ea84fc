INSERT INTO pickup_status (status) SELECT 'completed' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM pickup_status WHERE status = 'completed');
INSERT INTO pickup_status (status) SELECT 'cancelled' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM pickup_status WHERE status = 'cancelled');
INSERT INTO pickup_status (status) SELECT 'scheduled' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM pickup_status WHERE status = 'scheduled');
INSERT INTO pickup_status (status) SELECT 'confirmed' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM pickup_status WHERE status = 'confirmed');
INSERT INTO invite_status (status) SELECT 'pending' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM invite_status WHERE status = 'pending');
INSERT INTO invite_status (status) SELECT 'used' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM invite_status WHERE status = 'used');
INSERT INTO invite_type (type) SELECT 'staff' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM invite_type WHERE type = 'staff');
INSERT IGNORE INTO price_list (id, pct, papers, gbottles, books, clothes) VALUES (0, 0, 0, 0, 0, 0);
