/*
 * Persistent record of one balance change, made of a label, a signed amount and a timestamp, with
 * getters only. In this code instances are made by CompteBancaire.operation and are saved through
 * that account's cascade.
 */
package BankModel;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class OperationBancaire implements Serializable {

    @Id
    @GeneratedValue
    private Long id;
    private String libelle;
    private double montant;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateOperation = new Date();

    public OperationBancaire() {
    }

    public OperationBancaire(String libelle, double montant) {
        this.libelle = libelle;
        this.montant = montant;
    }

    public String getLibelle() {
        return libelle;
    }

    public double getMontant() {
        return montant;
    }

    public Date getDateOperation() {
        return dateOperation;
    }
}
