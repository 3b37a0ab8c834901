-- Database used by BusinessLayer.GestionSalaire and BusinessLayer.GestionEmployee.
CREATE DATABASE IF NOT EXISTS TP1AL;
USE TP1AL;

CREATE TABLE IF NOT EXISTS employes (
    matricule VARCHAR(50) PRIMARY KEY,
    nom VARCHAR(100),
    prenom VARCHAR(100),
    addresse VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fiches_salaire (
    numFiche BIGINT AUTO_INCREMENT PRIMARY KEY,
    dateFiche DATE,
    nbrHeures INT,
    tauxHeures FLOAT,
    taxe FLOAT,
    montantBrut FLOAT DEFAULT 0,
    montantnet FLOAT DEFAULT 0,
    matricule VARCHAR(50)
);
