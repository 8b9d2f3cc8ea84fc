/*
 * Thin wrapper over MachineRepository that saves and lists Machine entities; the repository is
 * supplied through the constructor so the field can stay final.
 */
package com.velverio.admin.service;

import com.velverio.admin.entity.Machine;
import com.velverio.admin.repository.MachineRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MachineService {

    private final MachineRepository machineRepository;

    @Autowired
    public MachineService(MachineRepository machineRepository){
        this.machineRepository = machineRepository;
    }

    public Machine save(Machine machine){
        return machineRepository.save(machine);
    }

    public List<Machine> getAllMachines(){
        return machineRepository.findAll();
    }


}
