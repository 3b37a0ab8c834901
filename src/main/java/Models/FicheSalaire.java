/*
 * Holds one salary slip as plain mutable fields, with one getter and one setter per field. Nothing
 * here computes or checks a value, so montantBrut, montantnet and taxe stay whatever a caller last
 * set, and they are not tied to nbrHeures or tauxHeures. A new instance starts with zeros, and
 * with null for the date and matricule.
 */
package Models;

import java.util.Date;

public class FicheSalaire {
    private long numFiche;
    private Date dateFiche;
    private int nbrHeures;
    private float tauxHeures;
    private float taxe;
    private float montantBrut;
    private float montantnet;
    private String matricule ;

    public String getMatricule() {
        return matricule;
    }

    public void setMatricule(String matricule) {
        this.matricule = matricule;
    }

    public long getNumFiche() {
        return numFiche;
    }

    public void setNumFiche(long numFiche) {
        this.numFiche = numFiche;
    }

    public Date getDateFiche() {
        return dateFiche;
    }

    /**
     * The Date is stored and returned by reference, so a caller that mutates it afterwards also
     * changes this slip.
     */
    public void setDateFiche(Date dateFiche) {
        this.dateFiche = dateFiche;
    }

    public int getNbrHeures() {
        return nbrHeures;
    }

    public void setNbrHeures(int nbrHeures) {
        this.nbrHeures = nbrHeures;
    }

    public float getTauxHeures() {
        return tauxHeures;
    }

    public void setTauxHeures(float tauxHeures) {
        this.tauxHeures = tauxHeures;
    }

    public float getTaxe() {
        return taxe;
    }

    public void setTaxe(float taxe) {
        this.taxe = taxe;
    }

    public float getMontantBrut() {
        return montantBrut;
    }

    public void setMontantBrut(float montantBrut) {
        this.montantBrut = montantBrut;
    }

    public float getMontantnet() {
        return montantnet;
    }

    public void setMontantnet(float montantnet) {
        this.montantnet = montantnet;
    }
}
